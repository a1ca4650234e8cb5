// Stand-in for RongCloud IMKit's IMCenter (not served by any registry): the kit's hub. It plugs into
// RongCoreClient (KitHook) so the app's MessageInterceptor decides storage and consumption of messages,
// fans received messages, read receipts, recalls, sends and "downloads" (media written to the cache) out to
// the app's listeners on the main Looper, and, while no activity of the app is started, posts a system
// notification per countable received message (unless do-not-disturb or the notification interceptor says
// no). Tapping it broadcasts PushMessageReceiver.ACTION_CLICKED to the app's own receiver.
package io.rong.imkit;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.FriendEventListener;
import io.rong.imlib.listener.GroupEventListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.MediaMessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static final String CHANNEL = "rc_message";
    private static final String NOTIFY_TAG = "rc_message";

    private final List<RongIMClient.ConnectionStatusListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.ReadReceiptListener> readReceiptListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.SyncConversationReadStatusListener> syncReadListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.OnRecallMessageListener> recallListeners = new CopyOnWriteArrayList<>();
    private final List<ConversationEventListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<MessageEventListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<RongIMClient.ResultCallback<Message>> cancelSendMediaListeners = new CopyOnWriteArrayList<>();
    private final List<Integer> postedNotifications = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile MessageInterceptor interceptor;
    private boolean initialized;
    private int startedActivities;

    public static IMCenter getInstance() { return INSTANCE; }

    public static void init(Application application, String appKey, InitOption option) {
        if (RongCoreClient.getInstance().getContext() == null) RongCoreClient.init(application, appKey, option);
        INSTANCE.setup(application);
    }

    private synchronized void setup(Application app) {
        context = app;
        if (initialized) return;
        initialized = true;
        RongCoreClient.getInstance().setKitHook(new Hook());
        RongCoreClient.addConnectionStatusListener(status -> {
            RongIMClient.ConnectionStatusListener.ConnectionStatus s =
                    RongIMClient.ConnectionStatusListener.ConnectionStatus.of(status);
            for (RongIMClient.ConnectionStatusListener l : connectionListeners) l.onChanged(s);
        });
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0 && RongConfigCenter.featureConfig().rc_wipe_out_notification_message) {
                    cancelNotifications();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public Context getContext() { return context; }

    public void setMessageInterceptor(MessageInterceptor interceptor) { this.interceptor = interceptor; }

    // ---- sending ------------------------------------------------------------------------------------

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        MessageInterceptor mi = interceptor;
        if (mi != null && mi.interceptOnSendMessage(message)) return;
        boolean media = content instanceof MediaMessageContent;
        RongCoreClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCoreCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                fireSend(media, SendEvent.ATTACHED, SendMediaEvent.ATTACHED, m);
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                MessageInterceptor i = interceptor;
                if (i == null || !i.interceptOnSentMessage(m)) fireSend(media, SendEvent.SUCCESS, SendMediaEvent.SUCCESS, m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, IRongCoreEnum.CoreErrorCode e) {
                fireSend(media, SendEvent.ERROR, SendMediaEvent.ERROR, m);
                if (callback != null) {
                    callback.onError(m, RongIMClient.ErrorCode.valueOf(e == null ? -1 : e.getValue()));
                }
            }
        });
    }

    private void fireSend(boolean media, int event, int mediaEvent, Message m) {
        for (MessageEventListener l : messageListeners) {
            if (media) l.onSendMediaMessage(new SendMediaEvent(mediaEvent, m));
            else l.onSendMessage(new SendEvent(event, m));
        }
    }

    /** Marks a conversation read, drops its notification and tells ConversationEventListeners. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Boolean> callback) {
        RongCoreClient.getInstance().clearMessagesUnreadStatus(type, targetId, new IRongCoreCallback.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                cancelNotification(notificationId(type, targetId));
                for (ConversationEventListener l : conversationListeners) l.onClearedUnreadStatus(type, targetId);
                if (callback != null) callback.onSuccess(ok);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
                if (callback != null) callback.onError(RongIMClient.ErrorCode.valueOf(e.getValue()));
            }
        });
    }

    // ---- receiving ----------------------------------------------------------------------------------

    private final class Hook implements RongCoreClient.KitHook {
        @Override
        public boolean keepIncoming(Message m) {
            MessageInterceptor i = interceptor;
            return i == null || !i.interceptOnInsertIncomingMessage(m.getConversationType(), m.getTargetId(),
                    m.getSenderUserId(), m.getReceivedStatus(), m.getContent(), m.getSentTime());
        }

        @Override
        public boolean keepOutgoing(Message m) {
            MessageInterceptor i = interceptor;
            return i == null || !i.interceptOnInsertOutgoingMessage(m.getConversationType(), m.getTargetId(),
                    m.getSentStatus(), m.getContent(), m.getSentTime());
        }

        @Override
        public void onReceived(Message m, int left, boolean offline) {
            MessageInterceptor i = interceptor;
            if (i != null && i.interceptReceivedMessage(m, left, false, offline)) return;
            MessageContent content = m.getContent();
            if (content instanceof ReadReceiptMessage) {
                for (RongIMClient.ReadReceiptListener l : readReceiptListeners) l.onReadReceiptReceived(m);
                for (MessageEventListener l : messageListeners) l.onRefreshEvent(new RefreshEvent(m));
            }
            if (content instanceof RecallNotificationMessage) {
                for (RongIMClient.OnRecallMessageListener l : recallListeners) {
                    l.onMessageRecalled(m, (RecallNotificationMessage) content);
                }
                for (MessageEventListener l : messageListeners) {
                    l.onRecallEvent(new RecallEvent(m.getConversationType(), m.getTargetId(), m.getMessageId()));
                }
            }
            for (RongIMClient.OnReceiveMessageWrapperListener l : receiveListeners) l.onReceived(m, left, false, offline);
            if (content instanceof MediaMessageContent && ((MediaMessageContent) content).getLocalPath() != null) {
                for (MessageEventListener l : messageListeners) l.onDownloadMessage(new DownloadEvent(DownloadEvent.SUCCESS, m));
            }
            showNotification(m);
        }
    }

    // ---- notifications ------------------------------------------------------------------------------

    private static int notificationId(Conversation.ConversationType type, String targetId) {
        return (type + ":" + targetId).hashCode();
    }

    private void showNotification(Message m) {
        Context ctx = context;
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        if (ctx == null || startedActivities > 0 || m.getMessageDirection() != Message.MessageDirection.RECEIVE
                || tag == null || (tag.flag() & 2) == 0) return;
        if (RongCoreClient.getInstance().notificationStatusOf(m.getConversationType(), m.getTargetId())
                == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) return;
        if (RongConfigCenter.notificationConfig().getInterceptor().isNotificationIntercepted(m)) return;
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        String title = m.getTargetId();
        if (m.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongUserInfoManager.getInstance().getGroupInfo(m.getTargetId());
            if (g != null && g.getName() != null) title = g.getName();
        } else {
            UserInfo u = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
            if (u != null && u.getName() != null) title = u.getName();
        }
        String text = String.valueOf(BaseMessageItemProvider.summaryOf(ctx, m.getContent()));
        int id = notificationId(m.getConversationType(), m.getTargetId());
        Intent click = new PushNotificationMessage(m.getTargetId(), m.getConversationType().name(), m.getObjectName(),
                m.getSenderUserId(), text).writeTo(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(ctx.getPackageName()));
        PendingIntent pi = PendingIntent.getBroadcast(ctx, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_HIGH));
            b = new Notification.Builder(ctx, CHANNEL);
        } else {
            b = new Notification.Builder(ctx);
        }
        int icon = ctx.getApplicationInfo().icon;
        b.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(text)
                .setWhen(m.getSentTime()).setShowWhen(true).setAutoCancel(true).setContentIntent(pi);
        try {
            nm.notify(NOTIFY_TAG, id, b.build());
            if (!postedNotifications.contains(id)) postedNotifications.add(id);
        } catch (RuntimeException ignored) {
            // notifications not permitted
        }
    }

    private void cancelNotification(int id) {
        Context ctx = context;
        if (ctx == null || !postedNotifications.remove((Integer) id)) return;
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_TAG, id);
    }

    private void cancelNotifications() {
        for (Integer id : postedNotifications) cancelNotification(id);
    }

    // ---- listener registration ----------------------------------------------------------------------

    private static <T> void add(List<T> list, T item) {
        if (item != null && !list.contains(item)) list.add(item);
    }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener l) { add(connectionListeners, l); }

    public void removeConnectionStatusListener(RongIMClient.ConnectionStatusListener l) { connectionListeners.remove(l); }

    public void addAsyncOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener l) { add(receiveListeners, l); }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener l) { receiveListeners.remove(l); }

    public void addReadReceiptListener(RongIMClient.ReadReceiptListener l) { add(readReceiptListeners, l); }

    public void removeReadReceiptListener(RongIMClient.ReadReceiptListener l) { readReceiptListeners.remove(l); }

    /** Kept for multi-device read sync, which the relay does not offer; nothing raises it. */
    public void addSyncConversationReadStatusListener(RongIMClient.SyncConversationReadStatusListener l) {
        add(syncReadListeners, l);
    }

    public void removeSyncConversationReadStatusListeners(RongIMClient.SyncConversationReadStatusListener l) {
        syncReadListeners.remove(l);
    }

    public void addOnRecallMessageListener(RongIMClient.OnRecallMessageListener l) { add(recallListeners, l); }

    public void removeOnRecallMessageListener(RongIMClient.OnRecallMessageListener l) { recallListeners.remove(l); }

    public void addConversationEventListener(ConversationEventListener l) { add(conversationListeners, l); }

    public void removeConversationEventListener(ConversationEventListener l) { conversationListeners.remove(l); }

    public void addMessageEventListener(MessageEventListener l) { add(messageListeners, l); }

    public void removeMessageEventListener(MessageEventListener l) { messageListeners.remove(l); }

    /** Media sends cannot be cancelled with the relay, so these callbacks are never invoked. */
    public void addCancelSendMediaMessageListener(RongIMClient.ResultCallback<Message> l) { add(cancelSendMediaListeners, l); }

    public void removeCancelSendMediaMessageListener(RongIMClient.ResultCallback<Message> l) { cancelSendMediaListeners.remove(l); }

    public void addFriendEventListener(FriendEventListener l) { RongCoreClient.getInstance().addFriendEventListener(l); }

    public void removeFriendEventListener(FriendEventListener l) { RongCoreClient.getInstance().removeFriendEventListener(l); }

    public void addGroupEventListener(GroupEventListener l) { RongCoreClient.getInstance().addGroupEventListener(l); }

    public void removeGroupEventListener(GroupEventListener l) { RongCoreClient.getInstance().removeGroupEventListener(l); }
}

// Stand-in for RongCloud IMKit's BaseMessageItemProvider (not served by any registry): renders one kind of
// message content in ConversationFragment's list and gives its one-line summary (notifications, previews).
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    public MessageItemProviderConfig getConfig() { return mConfig; }

    public abstract boolean isMessageViewType(MessageContent messageContent);

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    /** holder: the view from onCreateMessageContentViewHolder; parentHolder: the list row around it. */
    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content,
            UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
            List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    public abstract Spannable getSummarySpannable(Context context, T content);

    // Untyped entry points used by the list, which only knows isMessageViewType matched.

    public ViewHolder createView(ViewGroup parent, int viewType) { return onCreateMessageContentViewHolder(parent, viewType); }

    @SuppressWarnings("unchecked")
    public void bindView(ViewHolder holder, ViewHolder parentHolder, UiMessage ui, int position, List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {
        bindMessageContentViewHolder(holder, parentHolder, (T) ui.getMessage().getContent(), ui, position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public boolean click(ViewHolder holder, UiMessage ui, int position, List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {
        return onItemClick(holder, (T) ui.getMessage().getContent(), ui, position, list, listener);
    }

    /** The registered provider for content, or null. */
    public static BaseMessageItemProvider<?> providerFor(MessageContent content) {
        for (BaseMessageItemProvider<?> p : RongConfigCenter.conversationConfig().getMessageProviders()) {
            if (p.isMessageViewType(content)) return p;
        }
        return null;
    }

    /** One-line text for content: a registered provider's summary, else the built-in one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CharSequence summaryOf(Context context, MessageContent content) {
        if (content == null) return "";
        BaseMessageItemProvider p = providerFor(content);
        if (p != null) {
            try {
                CharSequence s = p.getSummarySpannable(context, content);
                if (s != null) return s;
            } catch (RuntimeException ignored) {
                // a provider that cannot summarise this content falls back to the built-in text
            }
        }
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof HQVoiceMessage) return "[语音] " + ((HQVoiceMessage) content).getDuration() + "\"";
        if (content instanceof VoiceMessage) return "[语音] " + ((VoiceMessage) content).getDuration() + "\"";
        if (content instanceof ImageMessage) return "[图片]";
        if (content instanceof SightMessage) return "[小视频]";
        if (content instanceof FileMessage) return "[文件] " + ((FileMessage) content).getName();
        if (content instanceof RichContentMessage) return "[图文] " + ((RichContentMessage) content).getTitle();
        if (content instanceof InformationNotificationMessage) return ((InformationNotificationMessage) content).getMessage();
        if (content instanceof RecallNotificationMessage) return "[消息已撤回]";
        return "[消息]";
    }
}

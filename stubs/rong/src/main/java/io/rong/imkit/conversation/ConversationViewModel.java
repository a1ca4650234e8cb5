// Stand-in for RongCloud IMKit's ConversationViewModel (not served by any registry): the messages of the
// conversation shown by ConversationFragment, reloaded from RongCoreClient whenever a message of it is
// received, sent, downloaded, recalled or refreshed.
package io.rong.imkit.conversation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.rong.imkit.IMCenter;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationViewModel extends ViewModel {
    private final MutableLiveData<List<UiMessage>> messages = new MutableLiveData<>(new ArrayList<>());
    private ConversationIdentifier identifier;
    private boolean listening;

    private final RongIMClient.OnReceiveMessageWrapperListener receiveListener =
            new RongIMClient.OnReceiveMessageWrapperListener() {
                @Override
                public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                    if (isMine(message)) refresh();
                    return false;
                }
            };

    private final MessageEventListener eventListener = new MessageEventListener() {
        @Override
        public void onSendMessage(SendEvent event) { if (isMine(event.getMessage())) refresh(); }

        @Override
        public void onSendMediaMessage(SendMediaEvent event) { if (isMine(event.getMessage())) refresh(); }

        @Override
        public void onDownloadMessage(DownloadEvent event) { if (isMine(event.getMessage())) refresh(); }

        @Override
        public void onDeleteMessage(DeleteEvent event) { refresh(); }

        @Override
        public void onRecallEvent(RecallEvent event) { refresh(); }

        @Override
        public void onRefreshEvent(RefreshEvent event) { if (isMine(event.getMessage())) refresh(); }

        @Override
        public void onInsertMessage(InsertEvent event) { if (isMine(event.getMessage())) refresh(); }

        @Override
        public void onClearMessages(ClearEvent event) { refresh(); }
    };

    public LiveData<List<UiMessage>> getUiMessageLiveData() { return messages; }

    public void bindConversation(ConversationIdentifier id) {
        identifier = id;
        if (!listening) {
            listening = true;
            IMCenter.getInstance().addAsyncOnReceiveMessageListener(receiveListener);
            IMCenter.getInstance().addMessageEventListener(eventListener);
        }
        refresh();
    }

    private boolean isMine(Message m) {
        ConversationIdentifier id = identifier;
        return id != null && m != null && m.getConversationType() == id.getType() && id.getTargetId() != null
                && id.getTargetId().equals(m.getTargetId());
    }

    public void refresh() {
        ConversationIdentifier id = identifier;
        if (id == null) return;
        RongCoreClient.getInstance().getHistoryMessages(id.getType(), id.getTargetId(),
                new IRongCoreCallback.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        List<UiMessage> ui = new ArrayList<>();
                        for (Message m : list) ui.add(new UiMessage(m));
                        messages.setValue(ui);
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {
                        messages.setValue(new ArrayList<>());
                    }
                });
    }

    @Override
    protected void onCleared() {
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().removeMessageEventListener(eventListener);
        super.onCleared();
    }
}

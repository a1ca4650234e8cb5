package io.rong.imkit.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.base.tools.ToastUtil;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.InputMode;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * State of the app's own conversation input (CustomInputView): the conversation it sends to, its
 * text box, the input mode (voice / text / emoji board) and whether the input is shown.
 */
public class MyRongExtensionViewModel extends ViewModel {
    private final MutableLiveData<Boolean> attachedInfoState = new MutableLiveData<>();
    private final MutableLiveData<InputMode> inputModeLiveData = new MutableLiveData<>(InputMode.NormalMode);
    private ConversationIdentifier conversationIdentifier;
    private EditText editText;

    public MutableLiveData<Boolean> getAttachedInfoState() {
        return attachedInfoState;
    }

    public MutableLiveData<InputMode> getInputModeLiveData() {
        return inputModeLiveData;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setAttachedConversation(ConversationIdentifier identifier, EditText editText) {
        this.conversationIdentifier = identifier;
        this.editText = editText;
        attachedInfoState.setValue(identifier != null);
    }

    /** Shows or hides the soft keyboard for the text box; clearFocus also drops the focus when hiding. */
    public void setSoftInputKeyBoard(boolean show, boolean clearFocus) {
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.requestFocus();
            if (imm != null) imm.showSoftInput(editText, 0);
        } else {
            if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            if (clearFocus) editText.clearFocus();
        }
    }

    /** Sends the typed text as a text message and empties the box. */
    public void onSendClick() {
        if (editText == null || conversationIdentifier == null) return;
        String text = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.Companion.showMessage("不能发送空白消息");
            return;
        }
        editText.setText("");
        IMCenter.getInstance().sendMessage(conversationIdentifier.getType(), conversationIdentifier.getTargetId(),
                TextMessage.obtain(text), null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.Companion.showMessage("消息发送失败");
                    }
                });
    }
}

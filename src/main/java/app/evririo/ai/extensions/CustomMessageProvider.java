/*
 * Renders CustomTextContent messages in an IMKit conversation list as centred rows with no bubble,
 * portrait, progress, warning or read state. Each row shows the content prefixed with "我" for
 * messages this device sent or "另一半" for received ones. It also shows an icon picked from the
 * message's int type through CustomTextTypeKt. The conversation summary uses the same prefixes,
 * but it chooses them by comparing the sender's user id with the current IM user id.
 */
package app.evririo.ai.extensions;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.evririo.ai.R;
import app.evririo.ai.utils.UserManager;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class CustomMessageProvider extends BaseMessageItemProvider<CustomTextContent> {

    public CustomMessageProvider() {
        super();
        // Config flags are set once here, before IMKit binds any item with this provider.
        MessageItemProviderConfig mConfig = this.mConfig;
        mConfig.showReadState = false;
        mConfig.showPortrait = false;
        mConfig.showProgress = false;
        mConfig.centerInHorizontal = true;
        mConfig.showWarning =false;
        mConfig.showSummaryWithName = false;
        mConfig.showContentBubble = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // Only CustomTextContent instances are routed to this provider.
        return messageContent instanceof CustomTextContent;
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the list adapter attaches the view itself.
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_custom_message, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder viewHolder, CustomTextContent customMessage, UiMessage contentMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holderCommon, io.rong.imkit.widget.adapter.ViewHolder holder, CustomTextContent customMessage, UiMessage contentMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        CustomTextType type = CustomTextTypeKt.getCustomTextType(customMessage.getType());
        // Direction picks the prefix: content "X" that was sent shows "我X", and received content
        // shows "另一半X".
        if (contentMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holderCommon.setText(R.id.message_input, "我" + customMessage.getContent());
        } else {
            holderCommon.setText(R.id.message_input, "另一半" + customMessage.getContent());
        }

        holderCommon.setImageResource(R.id.iv_custom_msg, type.getImg());
    }

    /**
     * 内容视图 ViewHolder，继承 IMKit 的 ViewHolder。
     */
    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }


    @Override
    public Spannable getSummarySpannable(Context context, CustomTextContent data) {
        // The summary has no direction, so the sender id is compared with the logged-in IM user id
        // instead.
        if (data.getUserInfo().getUserId().equals(UserManager.INSTANCE.getImUserId())) {
            return new Spannable.Factory().newSpannable("我" + data.getContent());
        }
        return new Spannable.Factory().newSpannable("另一半" + data.getContent());
    }
}

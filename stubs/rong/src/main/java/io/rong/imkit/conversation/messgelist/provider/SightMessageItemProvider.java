// Stand-in for RongCloud IMKit's SightMessageItemProvider (not served by any registry): shows a short video
// as "[小视频] N″" and opens it in the system player on click.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.SightMessage;

import java.util.List;

public class SightMessageItemProvider extends BaseMessageItemProvider<SightMessage> {
    @Override
    public boolean isMessageViewType(MessageContent messageContent) { return messageContent instanceof SightMessage; }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, SightMessage content,
            UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText("[小视频] " + content.getDuration() + "\" ▶");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SightMessage content, UiMessage uiMessage, int position,
            List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        if (content.getLocalPath() == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(content.getLocalPath(), "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            holder.getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, SightMessage content) {
        return new SpannableString("[小视频]");
    }
}

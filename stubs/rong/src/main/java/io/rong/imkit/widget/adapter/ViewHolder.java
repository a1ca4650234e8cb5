// Stand-in for RongCloud IMKit's list ViewHolder (not served by any registry): RecyclerView holder with
// id-based setters used by message providers.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public Context getContext() { return context; }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) { return (T) itemView.findViewById(viewId); }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        if (view != null) view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        if (view != null) view.setImageResource(resId);
        return this;
    }
}

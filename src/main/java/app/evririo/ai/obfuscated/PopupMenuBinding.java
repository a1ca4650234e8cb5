package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

/** View binding for R.layout.popup_menu (wegiht/AddMenuPopupWindow). */
public final class PopupMenuBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final View titleView;
    @NonNull public final View dimOverlay;
    @NonNull public final LinearLayout llMenuContent;
    @NonNull public final TextView groupChatItem;
    @NonNull public final TextView addFriendItem;
    @NonNull public final TextView scanItem;
    @NonNull public final TextView codeItem;
    @NonNull public final TextView connectDeviceItem;

    private PopupMenuBinding(@NonNull LinearLayout rootView, @NonNull View titleView, @NonNull View dimOverlay,
                             @NonNull LinearLayout llMenuContent, @NonNull TextView groupChatItem, @NonNull TextView addFriendItem,
                             @NonNull TextView scanItem, @NonNull TextView codeItem, @NonNull TextView connectDeviceItem) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.dimOverlay = dimOverlay;
        this.llMenuContent = llMenuContent;
        this.groupChatItem = groupChatItem;
        this.addFriendItem = addFriendItem;
        this.scanItem = scanItem;
        this.codeItem = codeItem;
        this.connectDeviceItem = connectDeviceItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_menu, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PopupMenuBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.title_view, R.id.dim_overlay, R.id.ll_menu_content, R.id.group_chat_item, R.id.add_friend_item,
                R.id.scan_item, R.id.code_item, R.id.connect_device_item};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new PopupMenuBinding((LinearLayout) rootView, v[0], v[1], (LinearLayout) v[2], (TextView) v[3],
                (TextView) v[4], (TextView) v[5], (TextView) v[6], (TextView) v[7]);
    }
}

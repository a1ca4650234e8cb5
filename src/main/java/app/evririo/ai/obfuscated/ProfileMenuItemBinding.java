// View binding for res/layout/item_profile_menu.xml, in the shape of the generated ones.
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
import app.evririo.ai.wegiht.CustomSwitchView;

public final class ProfileMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView questionMarkIcon;
    @NonNull
    public final TextView tvLink;
    @NonNull
    public final TextView arrow;
    @NonNull
    public final CustomSwitchView switchBtn;

    private ProfileMenuItemBinding(@NonNull LinearLayout mRoot, @NonNull TextView tvTitle, @NonNull TextView questionMarkIcon, @NonNull TextView tvLink, @NonNull TextView arrow, @NonNull CustomSwitchView switchBtn) {
        this.mRoot = mRoot;
        this.tvTitle = tvTitle;
        this.questionMarkIcon = questionMarkIcon;
        this.tvLink = tvLink;
        this.arrow = arrow;
        this.switchBtn = switchBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static ProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMenuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.question_mark_icon;
            TextView questionMarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (questionMarkIcon == null) {
                break missingId;
            }
            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }
            id = R.id.arrow;
            TextView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.switch_btn;
            CustomSwitchView switchBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchBtn == null) {
                break missingId;
            }
            return new ProfileMenuItemBinding((LinearLayout) rootView, tvTitle, questionMarkIcon, tvLink, arrow, switchBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

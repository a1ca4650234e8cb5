// View binding for res/layout/item_profile_info.xml, in the shape of the generated ones.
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
import app.evririo.ai.wegiht.CustomImageView;

public final class ProfileInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final CustomImageView ivAvatar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView ivArrow;

    private ProfileInfoBinding(@NonNull LinearLayout mRoot, @NonNull TextView tvLabel, @NonNull CustomImageView ivAvatar, @NonNull TextView tvContent, @NonNull TextView ivArrow) {
        this.mRoot = mRoot;
        this.tvLabel = tvLabel;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            CustomImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            TextView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            return new ProfileInfoBinding((LinearLayout) rootView, tvLabel, ivAvatar, tvContent, ivArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

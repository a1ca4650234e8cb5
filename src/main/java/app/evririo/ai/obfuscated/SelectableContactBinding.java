package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout selectable_contact. */
public final class SelectableContactBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView ivAvatar;
  @NonNull public final android.widget.ImageView ivSelectionStatus;
  @NonNull public final android.widget.TextView tvContactName;

  public SelectableContactBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.evririo.ai.wegiht.CustomImageView ivAvatar, @NonNull android.widget.ImageView ivSelectionStatus, @NonNull android.widget.TextView tvContactName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelectionStatus = ivSelectionStatus;
    this.tvContactName = tvContactName;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static SelectableContactBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static SelectableContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selectable_contact, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static SelectableContactBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.iv_avatar;
      app.evririo.ai.wegiht.CustomImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) break missingId;
      id = R.id.iv_selection_status;
      android.widget.ImageView ivSelectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionStatus == null) break missingId;
      id = R.id.tv_contact_name;
      android.widget.TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) break missingId;
      return new SelectableContactBinding((android.widget.LinearLayout) rootView, ivAvatar, ivSelectionStatus, tvContactName);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

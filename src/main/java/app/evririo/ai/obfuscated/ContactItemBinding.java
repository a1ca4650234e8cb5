package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout contact_item. */
public final class ContactItemBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final app.evririo.ai.view.RongHeadView ivAvatar;
  @NonNull public final app.evririo.ai.view.RongNameTextView tvContactName;

  public ContactItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.evririo.ai.view.RongHeadView ivAvatar, @NonNull app.evririo.ai.view.RongNameTextView tvContactName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContactName = tvContactName;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ContactItemBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.iv_avatar;
      app.evririo.ai.view.RongHeadView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) break missingId;
      id = R.id.tv_contact_name;
      app.evririo.ai.view.RongNameTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) break missingId;
      return new ContactItemBinding((android.widget.LinearLayout) rootView, ivAvatar, tvContactName);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

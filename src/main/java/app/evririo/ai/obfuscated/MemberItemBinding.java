package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout member_item. */
public final class MemberItemBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView avatar;
  @NonNull public final android.widget.ImageView checkbox;
  @NonNull public final android.widget.TextView nameText;

  public MemberItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.evririo.ai.wegiht.CustomImageView avatar, @NonNull android.widget.ImageView checkbox, @NonNull android.widget.TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkbox = checkbox;
    this.nameText = nameText;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static MemberItemBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.mi_avatar;
      app.evririo.ai.wegiht.CustomImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) break missingId;
      id = R.id.mi_checkbox;
      android.widget.ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) break missingId;
      id = R.id.mi_name;
      android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      return new MemberItemBinding((android.widget.LinearLayout) rootView, avatar, checkbox, nameText);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

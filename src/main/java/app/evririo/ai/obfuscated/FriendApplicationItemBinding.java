package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout friend_application_item. */
public final class FriendApplicationItemBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView avatar;
  @NonNull public final android.widget.TextView nameText;
  @NonNull public final android.widget.TextView timeText;
  @NonNull public final android.widget.TextView contentText;
  @NonNull public final android.widget.TextView contentSubText;
  @NonNull public final android.widget.TextView agreeButton;
  @NonNull public final android.widget.TextView rejectButton;

  public FriendApplicationItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.evririo.ai.wegiht.CustomImageView avatar, @NonNull android.widget.TextView nameText, @NonNull android.widget.TextView timeText, @NonNull android.widget.TextView contentText, @NonNull android.widget.TextView contentSubText, @NonNull android.widget.TextView agreeButton, @NonNull android.widget.TextView rejectButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.contentSubText = contentSubText;
    this.agreeButton = agreeButton;
    this.rejectButton = rejectButton;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FriendApplicationItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FriendApplicationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_application_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static FriendApplicationItemBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.fa_avatar;
      app.evririo.ai.wegiht.CustomImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) break missingId;
      id = R.id.fa_name;
      android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.fa_time;
      android.widget.TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) break missingId;
      id = R.id.fa_content;
      android.widget.TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) break missingId;
      id = R.id.fa_content_sub;
      android.widget.TextView contentSubText = ViewBindings.findChildViewById(rootView, id);
      if (contentSubText == null) break missingId;
      id = R.id.agree_button;
      android.widget.TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) break missingId;
      id = R.id.reject_button;
      android.widget.TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) break missingId;
      return new FriendApplicationItemBinding((android.widget.LinearLayout) rootView, avatar, nameText, timeText, contentText, contentSubText, agreeButton, rejectButton);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

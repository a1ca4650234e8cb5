package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_my_conversation. */
public final class ConversationBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View backButton;
  @NonNull public final android.view.View settingsButton;
  @NonNull public final app.evririo.ai.view.RongNameTextView titleView;

  public ConversationBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View backButton, @NonNull android.view.View settingsButton, @NonNull app.evririo.ai.view.RongNameTextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.settingsButton = settingsButton;
    this.titleView = titleView;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static ConversationBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_conversation, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ConversationBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.conversation_back;
      android.view.View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.conversation_settings;
      android.view.View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) break missingId;
      id = R.id.conversation_title;
      app.evririo.ai.view.RongNameTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) break missingId;
      return new ConversationBinding((android.widget.LinearLayout) rootView, backButton, settingsButton, titleView);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_receive_sos. */
public final class ActivityReceiveSosBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final app.evririo.ai.view.RongHeadView head;
  @NonNull public final app.evririo.ai.view.RongNameTextView tvName;
  @NonNull public final android.widget.TextView tvTime;
  @NonNull public final android.widget.TextView tvText;
  @NonNull public final android.widget.TextView btnConfirm;

  public ActivityReceiveSosBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.evririo.ai.view.RongHeadView head, @NonNull app.evririo.ai.view.RongNameTextView tvName, @NonNull android.widget.TextView tvTime, @NonNull android.widget.TextView tvText, @NonNull android.widget.TextView btnConfirm) {
    this.rootView = rootView;
    this.head = head;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvText = tvText;
    this.btnConfirm = btnConfirm;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivityReceiveSosBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityReceiveSosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_receive_sos, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityReceiveSosBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.sos_head;
      app.evririo.ai.view.RongHeadView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) break missingId;
      id = R.id.sos_name;
      app.evririo.ai.view.RongNameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) break missingId;
      id = R.id.sos_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) break missingId;
      id = R.id.sos_text;
      android.widget.TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) break missingId;
      id = R.id.sos_confirm;
      android.widget.TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) break missingId;
      return new ActivityReceiveSosBinding((android.widget.LinearLayout) rootView, head, tvName, tvTime, tvText, btnConfirm);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

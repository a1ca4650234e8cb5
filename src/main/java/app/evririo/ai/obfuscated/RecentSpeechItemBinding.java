package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout recent_speech_item. */
public final class RecentSpeechItemBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View divider;
  @NonNull public final android.view.View deviceOnlineStatus;
  @NonNull public final android.view.View llStatus;
  @NonNull public final app.evririo.ai.view.RongNameTextView name;
  @NonNull public final app.evririo.ai.view.RongHeadView head;
  @NonNull public final android.widget.TextView address;
  @NonNull public final android.widget.TextView time;
  @NonNull public final app.evririo.ai.wegiht.MessageCountView messageCount;

  public RecentSpeechItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View divider, @NonNull android.view.View deviceOnlineStatus, @NonNull android.view.View llStatus, @NonNull app.evririo.ai.view.RongNameTextView name, @NonNull app.evririo.ai.view.RongHeadView head, @NonNull android.widget.TextView address, @NonNull android.widget.TextView time, @NonNull app.evririo.ai.wegiht.MessageCountView messageCount) {
    this.rootView = rootView;
    this.divider = divider;
    this.deviceOnlineStatus = deviceOnlineStatus;
    this.llStatus = llStatus;
    this.name = name;
    this.head = head;
    this.address = address;
    this.time = time;
    this.messageCount = messageCount;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static RecentSpeechItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static RecentSpeechItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_speech_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static RecentSpeechItemBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.rs_divider;
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) break missingId;
      id = R.id.rs_online;
      android.view.View deviceOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnlineStatus == null) break missingId;
      id = R.id.rs_status;
      android.view.View llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) break missingId;
      id = R.id.rs_name;
      app.evririo.ai.view.RongNameTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) break missingId;
      id = R.id.rs_head;
      app.evririo.ai.view.RongHeadView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) break missingId;
      id = R.id.rs_address;
      android.widget.TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) break missingId;
      id = R.id.rs_time;
      android.widget.TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) break missingId;
      id = R.id.rs_message_count;
      app.evririo.ai.wegiht.MessageCountView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) break missingId;
      return new RecentSpeechItemBinding((android.widget.LinearLayout) rootView, divider, deviceOnlineStatus, llStatus, name, head, address, time, messageCount);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout contact_header. */
public final class ContactHeaderBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final app.evririo.ai.wegiht.MessageCountView messageCountView;

  public ContactHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.evririo.ai.wegiht.MessageCountView messageCountView) {
    this.rootView = rootView;
    this.messageCountView = messageCountView;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static ContactHeaderBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.message_count_view;
      app.evririo.ai.wegiht.MessageCountView messageCountView = ViewBindings.findChildViewById(rootView, id);
      if (messageCountView == null) break missingId;
      return new ContactHeaderBinding((android.widget.LinearLayout) rootView, messageCountView);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

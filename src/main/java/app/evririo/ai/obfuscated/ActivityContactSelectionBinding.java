package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_contact_selection. */
public final class ActivityContactSelectionBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootLayout;
  @NonNull public final android.view.View statusBarSpacer;
  @NonNull public final androidx.recyclerview.widget.RecyclerView contactRecyclerView;
  @NonNull public final android.widget.EditText searchInput;
  @NonNull public final android.view.View backLayout;
  @NonNull public final android.widget.TextView startChatButton;

  public ActivityContactSelectionBinding(@NonNull android.widget.LinearLayout rootLayout, @NonNull android.view.View statusBarSpacer, @NonNull androidx.recyclerview.widget.RecyclerView contactRecyclerView, @NonNull android.widget.EditText searchInput, @NonNull android.view.View backLayout, @NonNull android.widget.TextView startChatButton) {
    this.rootLayout = rootLayout;
    this.statusBarSpacer = statusBarSpacer;
    this.contactRecyclerView = contactRecyclerView;
    this.searchInput = searchInput;
    this.backLayout = backLayout;
    this.startChatButton = startChatButton;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootLayout; }

  @NonNull public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityContactSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_selection, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityContactSelectionBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.cs_status_bar;
      android.view.View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) break missingId;
      id = R.id.contact_recycler_view;
      androidx.recyclerview.widget.RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) break missingId;
      id = R.id.search_input;
      android.widget.EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) break missingId;
      id = R.id.cs_back;
      android.view.View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) break missingId;
      id = R.id.start_chat_button;
      android.widget.TextView startChatButton = ViewBindings.findChildViewById(rootView, id);
      if (startChatButton == null) break missingId;
      return new ActivityContactSelectionBinding((android.widget.LinearLayout) rootView, statusBarSpacer, contactRecyclerView, searchInput, backLayout, startChatButton);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_member_removal. */
public final class MemberRemovalBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View statusBarSpacer;
  @NonNull public final android.widget.TextView titleView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.EditText searchEditText;
  @NonNull public final android.view.View backLayout;
  @NonNull public final android.widget.TextView removeButton;

  public MemberRemovalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View statusBarSpacer, @NonNull android.widget.TextView titleView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.EditText searchEditText, @NonNull android.view.View backLayout, @NonNull android.widget.TextView removeButton) {
    this.rootView = rootView;
    this.statusBarSpacer = statusBarSpacer;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.backLayout = backLayout;
    this.removeButton = removeButton;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static MemberRemovalBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static MemberRemovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_removal, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static MemberRemovalBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.mr_status_bar;
      android.view.View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) break missingId;
      id = R.id.mr_title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) break missingId;
      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.search_edit_text;
      android.widget.EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) break missingId;
      id = R.id.mr_back;
      android.view.View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) break missingId;
      id = R.id.remove_button;
      android.widget.TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) break missingId;
      return new MemberRemovalBinding((android.widget.LinearLayout) rootView, statusBarSpacer, titleView, recyclerView, searchEditText, backLayout, removeButton);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

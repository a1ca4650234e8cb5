package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_contact_list. */
public final class ActivityContactListBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootLayout;
  @NonNull public final android.view.View statusBarPlaceholder;
  @NonNull public final androidx.recyclerview.widget.RecyclerView contactRecyclerView;
  @NonNull public final android.widget.EditText searchInput;
  @NonNull public final android.view.View backButton;

  public ActivityContactListBinding(@NonNull android.widget.LinearLayout rootLayout, @NonNull android.view.View statusBarPlaceholder, @NonNull androidx.recyclerview.widget.RecyclerView contactRecyclerView, @NonNull android.widget.EditText searchInput, @NonNull android.view.View backButton) {
    this.rootLayout = rootLayout;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.contactRecyclerView = contactRecyclerView;
    this.searchInput = searchInput;
    this.backButton = backButton;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootLayout; }

  @NonNull public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityContactListBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.cl_status_bar;
      android.view.View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) break missingId;
      id = R.id.contact_recycler_view;
      androidx.recyclerview.widget.RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) break missingId;
      id = R.id.search_input;
      android.widget.EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) break missingId;
      id = R.id.cl_back;
      android.view.View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      return new ActivityContactListBinding((android.widget.LinearLayout) rootView, statusBarPlaceholder, contactRecyclerView, searchInput, backButton);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

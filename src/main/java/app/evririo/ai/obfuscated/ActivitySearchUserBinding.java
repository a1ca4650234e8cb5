package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_search_user. */
public final class ActivitySearchUserBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View statusBar;
  @NonNull public final android.view.View backButton;
  @NonNull public final android.widget.EditText searchInput;
  @NonNull public final android.widget.TextView searchButton;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.TextView emptyText;

  public ActivitySearchUserBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View statusBar, @NonNull android.view.View backButton, @NonNull android.widget.EditText searchInput, @NonNull android.widget.TextView searchButton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView emptyText) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_user, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivitySearchUserBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.su_status_bar;
      android.view.View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) break missingId;
      id = R.id.su_back;
      android.view.View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.su_search_input;
      android.widget.EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) break missingId;
      id = R.id.su_search_button;
      android.widget.TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) break missingId;
      id = R.id.su_recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.su_empty;
      android.widget.TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) break missingId;
      return new ActivitySearchUserBinding((android.widget.LinearLayout) rootView, statusBar, backButton, searchInput, searchButton, recyclerView, emptyText);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

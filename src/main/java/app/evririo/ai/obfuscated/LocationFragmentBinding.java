package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout location_fragment. */
public final class LocationFragmentBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View statusBarView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.EditText searchEditText;
  @NonNull public final android.view.View addFriendButton;

  public LocationFragmentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View statusBarView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.EditText searchEditText, @NonNull android.view.View addFriendButton) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.addFriendButton = addFriendButton;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static LocationFragmentBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.status_bar_view;
      android.view.View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) break missingId;
      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.search_edit_text;
      android.widget.EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) break missingId;
      id = R.id.add_friend_button;
      android.view.View addFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendButton == null) break missingId;
      return new LocationFragmentBinding((android.widget.LinearLayout) rootView, statusBarView, recyclerView, searchEditText, addFriendButton);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

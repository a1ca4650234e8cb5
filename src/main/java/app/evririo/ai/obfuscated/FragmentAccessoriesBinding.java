package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout fragment_accessories. */
public final class FragmentAccessoriesBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View statusBar;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.TextView emptyText;

  public FragmentAccessoriesBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View statusBar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView emptyText) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FragmentAccessoriesBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentAccessoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accessories, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static FragmentAccessoriesBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.acc_status_bar;
      android.view.View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) break missingId;
      id = R.id.acc_recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.acc_empty;
      android.widget.TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) break missingId;
      return new FragmentAccessoriesBinding((android.widget.LinearLayout) rootView, statusBar, recyclerView, emptyText);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

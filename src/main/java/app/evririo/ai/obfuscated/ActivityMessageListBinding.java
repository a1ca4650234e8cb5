package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_message_list. */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View statusBarView;
  @NonNull public final android.widget.FrameLayout backLayout;
  @NonNull public final android.widget.TextView addFriendText;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ActivityMessageListBinding(@NonNull android.view.View statusBarView, @NonNull android.widget.FrameLayout backLayout, @NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView addFriendText, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backLayout = backLayout;
    this.addFriendText = addFriendText;
    this.recyclerView = recyclerView;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
}

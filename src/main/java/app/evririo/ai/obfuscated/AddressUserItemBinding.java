package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout address_user_item. */
public final class AddressUserItemBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final com.hjq.shape.view.ShapeView selectedIndicator;
  @NonNull public final android.widget.TextView nameText;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView avatar;

  public AddressUserItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.hjq.shape.view.ShapeView selectedIndicator, @NonNull android.widget.TextView nameText, @NonNull app.evririo.ai.wegiht.CustomImageView avatar) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.nameText = nameText;
    this.avatar = avatar;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
}

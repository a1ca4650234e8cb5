package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout goods_item. */
public final class GoodsItemBinding implements ViewBinding {
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView image;
  @NonNull public final android.widget.TextView desc;
  @NonNull public final android.widget.TextView name;
  @NonNull public final android.widget.TextView price;
  @NonNull public final android.widget.TextView oldPrice;
  @NonNull public final android.widget.TextView saleNum;

  public GoodsItemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull app.evririo.ai.wegiht.CustomImageView image, @NonNull android.widget.TextView desc, @NonNull android.widget.TextView name, @NonNull android.widget.TextView price, @NonNull android.widget.TextView oldPrice, @NonNull android.widget.TextView saleNum) {
    this.rootView = rootView;
    this.image = image;
    this.desc = desc;
    this.name = name;
    this.price = price;
    this.oldPrice = oldPrice;
    this.saleNum = saleNum;
  }

  @Override @NonNull public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }
}

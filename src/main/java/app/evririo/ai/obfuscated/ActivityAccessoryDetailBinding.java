package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_accessory_detail. */
public final class ActivityAccessoryDetailBinding implements ViewBinding {
  @NonNull public final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.LinearLayout btnDy;
  @NonNull public final android.widget.LinearLayout btnPdd;
  @NonNull public final android.widget.LinearLayout btnTb;
  @NonNull public final android.widget.FrameLayout btnBack;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView coverImage;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView detailImage;
  @NonNull public final android.widget.LinearLayout btnService;
  @NonNull public final android.widget.TextView priceText;
  @NonNull public final android.widget.TextView oldPriceText;
  @NonNull public final android.widget.TextView saleText;
  @NonNull public final android.widget.TextView descText;
  @NonNull public final android.widget.TextView nameText;
  @NonNull public final android.view.View statusBar;

  public ActivityAccessoryDetailBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout btnDy, @NonNull android.widget.LinearLayout btnPdd, @NonNull android.widget.LinearLayout btnTb, @NonNull android.widget.FrameLayout btnBack, @NonNull app.evririo.ai.wegiht.CustomImageView coverImage, @NonNull app.evririo.ai.wegiht.CustomImageView detailImage, @NonNull android.widget.LinearLayout btnService, @NonNull android.widget.TextView priceText, @NonNull android.widget.TextView oldPriceText, @NonNull android.widget.TextView saleText, @NonNull android.widget.TextView descText, @NonNull android.widget.TextView nameText, @NonNull android.view.View statusBar) {
    this.rootView = rootView;
    this.btnDy = btnDy;
    this.btnPdd = btnPdd;
    this.btnTb = btnTb;
    this.btnBack = btnBack;
    this.coverImage = coverImage;
    this.detailImage = detailImage;
    this.btnService = btnService;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.saleText = saleText;
    this.descText = descText;
    this.nameText = nameText;
    this.statusBar = statusBar;
  }

  @Override @NonNull public android.widget.FrameLayout getRoot() { return rootView; }
}

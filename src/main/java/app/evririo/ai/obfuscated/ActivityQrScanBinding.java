package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_qr_scan. */
public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull public final android.widget.FrameLayout rootView;
  @NonNull public final com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView;
  @NonNull public final android.view.View backButton;

  public ActivityQrScanBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView, @NonNull android.view.View backButton) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.backButton = backButton;
  }

  @Override @NonNull public android.widget.FrameLayout getRoot() { return rootView; }

  @NonNull public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityQrScanBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.barcode_view;
      com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) break missingId;
      id = R.id.scan_back;
      android.view.View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      return new ActivityQrScanBinding((android.widget.FrameLayout) rootView, barcodeView, backButton);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

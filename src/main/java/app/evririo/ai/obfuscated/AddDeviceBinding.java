package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_add_device. */
public final class AddDeviceBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.LinearLayout llOpenMain;
  @NonNull public final android.widget.FrameLayout flBack;
  @NonNull public final android.widget.FrameLayout flScan;
  @NonNull public final android.widget.ImageView ivRescan;
  @NonNull public final android.widget.LinearLayout liConnectedDevices;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvConnectedDevices;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvFirmwareDevices;
  @NonNull public final android.view.View space;
  @NonNull public final android.widget.TextView tvTips;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.view.View statusBarView;

  public AddDeviceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout llOpenMain, @NonNull android.widget.FrameLayout flBack, @NonNull android.widget.FrameLayout flScan, @NonNull android.widget.ImageView ivRescan, @NonNull android.widget.LinearLayout liConnectedDevices, @NonNull androidx.recyclerview.widget.RecyclerView rvConnectedDevices, @NonNull androidx.recyclerview.widget.RecyclerView rvFirmwareDevices, @NonNull android.view.View space, @NonNull android.widget.TextView tvTips, @NonNull android.widget.TextView tvTitle, @NonNull android.view.View statusBarView) {
    this.rootView = rootView;
    this.llOpenMain = llOpenMain;
    this.flBack = flBack;
    this.flScan = flScan;
    this.ivRescan = ivRescan;
    this.liConnectedDevices = liConnectedDevices;
    this.rvConnectedDevices = rvConnectedDevices;
    this.rvFirmwareDevices = rvFirmwareDevices;
    this.space = space;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.statusBarView = statusBarView;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
}

package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout firmware_device. */
public final class FirmwareDeviceBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView name;
  @NonNull public final android.widget.TextView mac;
  @NonNull public final android.widget.TextView rssi;
  @NonNull public final android.widget.TextView connectButton;

  public FirmwareDeviceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView name, @NonNull android.widget.TextView mac, @NonNull android.widget.TextView rssi, @NonNull android.widget.TextView connectButton) {
    this.rootView = rootView;
    this.name = name;
    this.mac = mac;
    this.rssi = rssi;
    this.connectButton = connectButton;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static FirmwareDeviceBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FirmwareDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.firmware_device, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static FirmwareDeviceBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.fw_name;
      android.widget.TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) break missingId;
      id = R.id.fw_mac;
      android.widget.TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) break missingId;
      id = R.id.fw_rssi;
      android.widget.TextView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) break missingId;
      id = R.id.connect_button;
      android.widget.TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) break missingId;
      return new FirmwareDeviceBinding((android.widget.LinearLayout) rootView, name, mac, rssi, connectButton);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

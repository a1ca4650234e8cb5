package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout bluetooth_device_item. */
public final class BluetoothDeviceItemBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView nameText;
  @NonNull public final android.widget.TextView macText;
  @NonNull public final android.widget.TextView statusText;
  @NonNull public final android.widget.CheckBox checkBox;

  public BluetoothDeviceItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView nameText, @NonNull android.widget.TextView macText, @NonNull android.widget.TextView statusText, @NonNull android.widget.CheckBox checkBox) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.macText = macText;
    this.statusText = statusText;
    this.checkBox = checkBox;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static BluetoothDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bluetooth_device_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static BluetoothDeviceItemBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.bt_name_text;
      android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.mac_text;
      android.widget.TextView macText = ViewBindings.findChildViewById(rootView, id);
      if (macText == null) break missingId;
      id = R.id.status_text;
      android.widget.TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) break missingId;
      id = R.id.check_box;
      android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) break missingId;
      return new BluetoothDeviceItemBinding((android.widget.LinearLayout) rootView, nameText, macText, statusText, checkBox);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

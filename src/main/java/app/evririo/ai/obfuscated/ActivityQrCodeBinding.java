package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_qr_code. */
public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View statusSpacer;
  @NonNull public final android.view.View backButton;
  @NonNull public final android.view.View saveButton;
  @NonNull public final android.view.View inviteButton;
  @NonNull public final android.view.View refreshButton;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView headImage;
  @NonNull public final android.widget.TextView nameText;
  @NonNull public final android.widget.ImageView qrImage;
  @NonNull public final android.view.View llSave;

  public ActivityQrCodeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View statusSpacer, @NonNull android.view.View backButton, @NonNull android.view.View saveButton, @NonNull android.view.View inviteButton, @NonNull android.view.View refreshButton, @NonNull app.evririo.ai.wegiht.CustomImageView headImage, @NonNull android.widget.TextView nameText, @NonNull android.widget.ImageView qrImage, @NonNull android.view.View llSave) {
    this.rootView = rootView;
    this.statusSpacer = statusSpacer;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.inviteButton = inviteButton;
    this.refreshButton = refreshButton;
    this.headImage = headImage;
    this.nameText = nameText;
    this.qrImage = qrImage;
    this.llSave = llSave;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.status_spacer;
      android.view.View statusSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusSpacer == null) break missingId;
      id = R.id.qr_back;
      android.view.View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.save_button;
      android.view.View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) break missingId;
      id = R.id.invite_button;
      android.view.View inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) break missingId;
      id = R.id.refresh_button;
      android.view.View refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) break missingId;
      id = R.id.head_image;
      app.evririo.ai.wegiht.CustomImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) break missingId;
      id = R.id.qr_name_text;
      android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.qr_image;
      android.widget.ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) break missingId;
      id = R.id.ll_save;
      android.view.View llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) break missingId;
      return new ActivityQrCodeBinding((android.widget.LinearLayout) rootView, statusSpacer, backButton, saveButton, inviteButton, refreshButton, headImage, nameText, qrImage, llSave);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

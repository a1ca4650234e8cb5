package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_edit_remark. */
public final class EditRemarkBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.EditText etRemark;
  @NonNull public final android.widget.FrameLayout ivBack;
  @NonNull public final android.widget.ImageView ivClear;
  @NonNull public final android.widget.TextView tvSave;
  @NonNull public final android.view.View holderView;

  public EditRemarkBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText etRemark, @NonNull android.widget.FrameLayout ivBack, @NonNull android.widget.ImageView ivClear, @NonNull android.widget.TextView tvSave, @NonNull android.view.View holderView) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvSave = tvSave;
    this.holderView = holderView;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
}

package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.evririo.ai.wegiht.CustomImageView;

/**
 * One binding name serves two layouts: the add-friend screen (R.layout.activity_add_friend, built by
 * AddFriendActivity) and the add-friend dialog (R.layout.dialog_add_firend, built by AddFriendDialog).
 * Each constructor fills the fields of its own layout; the other layout's fields stay null.
 */
public final class AddFriendBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  /** Same view as rootView (the dialog's name for it). */
  @NonNull public final LinearLayout rootLayout;
  // add-friend screen
  public final LinearLayout shareButton;
  public final TextView searchBox;
  public final FrameLayout backButton;
  public final ImageView qrCodeImage;
  public final LinearLayout scanButton;
  public final TextView myAccountText;
  public final View statusBarView;
  // add-friend dialog
  public final CustomImageView ivAvatar;
  public final TextView tvAddFriend;
  public final TextView tvName;

  public AddFriendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareButton, @NonNull TextView searchBox,
      @NonNull FrameLayout backButton, @NonNull ImageView qrCodeImage, @NonNull LinearLayout scanButton,
      @NonNull TextView myAccountText, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.shareButton = shareButton;
    this.searchBox = searchBox;
    this.backButton = backButton;
    this.qrCodeImage = qrCodeImage;
    this.scanButton = scanButton;
    this.myAccountText = myAccountText;
    this.statusBarView = statusBarView;
    this.ivAvatar = null;
    this.tvAddFriend = null;
    this.tvName = null;
  }

  public AddFriendBinding(@NonNull LinearLayout rootLayout, @NonNull CustomImageView ivAvatar, @NonNull TextView tvAddFriend,
      @NonNull TextView tvName) {
    this.rootView = rootLayout;
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.tvAddFriend = tvAddFriend;
    this.tvName = tvName;
    this.shareButton = null;
    this.searchBox = null;
    this.backButton = null;
    this.qrCodeImage = null;
    this.scanButton = null;
    this.myAccountText = null;
    this.statusBarView = null;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }
}

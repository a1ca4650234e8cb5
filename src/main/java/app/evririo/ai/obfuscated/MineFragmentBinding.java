package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout mine_fragment. */
public final class MineFragmentBinding implements ViewBinding {
  @NonNull public final android.widget.ScrollView rootView;
  @NonNull public final android.view.View viewStatusBar;
  @NonNull public final android.widget.TextView tvUserName;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView ivAvatar;
  @NonNull public final android.view.View ivQrCode;
  @NonNull public final android.view.View ivUserProfile;
  @NonNull public final android.widget.TextView tvBindWechat;
  @NonNull public final android.widget.TextView tvDeviceStatus;
  @NonNull public final android.view.View imgConnect;
  @NonNull public final android.view.View llHeadphoneMode1;
  @NonNull public final android.view.View llHeadphoneMode2;
  @NonNull public final android.view.View llPrivateConversation;
  @NonNull public final android.view.View llAppSettings;
  @NonNull public final android.view.View llPrivateChat;
  @NonNull public final android.view.View llLocation;
  @NonNull public final android.view.View llAppMarket;
  @NonNull public final android.view.View llAccessories;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneModeOff;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneMode1;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneMode2;

  public MineFragmentBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.view.View viewStatusBar, @NonNull android.widget.TextView tvUserName, @NonNull app.evririo.ai.wegiht.CustomImageView ivAvatar, @NonNull android.view.View ivQrCode, @NonNull android.view.View ivUserProfile, @NonNull android.widget.TextView tvBindWechat, @NonNull android.widget.TextView tvDeviceStatus, @NonNull android.view.View imgConnect, @NonNull android.view.View llHeadphoneMode1, @NonNull android.view.View llHeadphoneMode2, @NonNull android.view.View llPrivateConversation, @NonNull android.view.View llAppSettings, @NonNull android.view.View llPrivateChat, @NonNull android.view.View llLocation, @NonNull android.view.View llAppMarket, @NonNull android.view.View llAccessories, @NonNull app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneModeOff, @NonNull app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneMode1, @NonNull app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneMode2) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.tvUserName = tvUserName;
    this.ivAvatar = ivAvatar;
    this.ivQrCode = ivQrCode;
    this.ivUserProfile = ivUserProfile;
    this.tvBindWechat = tvBindWechat;
    this.tvDeviceStatus = tvDeviceStatus;
    this.imgConnect = imgConnect;
    this.llHeadphoneMode1 = llHeadphoneMode1;
    this.llHeadphoneMode2 = llHeadphoneMode2;
    this.llPrivateConversation = llPrivateConversation;
    this.llAppSettings = llAppSettings;
    this.llPrivateChat = llPrivateChat;
    this.llLocation = llLocation;
    this.llAppMarket = llAppMarket;
    this.llAccessories = llAccessories;
    this.switchHeadphoneModeOff = switchHeadphoneModeOff;
    this.switchHeadphoneMode1 = switchHeadphoneMode1;
    this.switchHeadphoneMode2 = switchHeadphoneMode2;
  }

  @Override @NonNull public android.widget.ScrollView getRoot() { return rootView; }

  @NonNull public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static MineFragmentBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.view_status_bar;
      android.view.View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) break missingId;
      id = R.id.tv_user_name;
      android.widget.TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) break missingId;
      id = R.id.iv_avatar;
      app.evririo.ai.wegiht.CustomImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) break missingId;
      id = R.id.iv_qr_code;
      android.view.View ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) break missingId;
      id = R.id.iv_user_profile;
      android.view.View ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) break missingId;
      id = R.id.tv_bind_wechat;
      android.widget.TextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) break missingId;
      id = R.id.tv_device_status;
      android.widget.TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) break missingId;
      id = R.id.img_connect;
      android.view.View imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) break missingId;
      id = R.id.ll_headphone_mode1;
      android.view.View llHeadphoneMode1 = ViewBindings.findChildViewById(rootView, id);
      if (llHeadphoneMode1 == null) break missingId;
      id = R.id.ll_headphone_mode2;
      android.view.View llHeadphoneMode2 = ViewBindings.findChildViewById(rootView, id);
      if (llHeadphoneMode2 == null) break missingId;
      id = R.id.ll_private_conversation;
      android.view.View llPrivateConversation = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateConversation == null) break missingId;
      id = R.id.ll_app_settings;
      android.view.View llAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAppSettings == null) break missingId;
      id = R.id.ll_private_chat;
      android.view.View llPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateChat == null) break missingId;
      id = R.id.ll_location;
      android.view.View llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) break missingId;
      id = R.id.ll_app_market;
      android.view.View llAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (llAppMarket == null) break missingId;
      id = R.id.ll_accessories;
      android.view.View llAccessories = ViewBindings.findChildViewById(rootView, id);
      if (llAccessories == null) break missingId;
      id = R.id.switch_headphone_mode_off;
      app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneModeOff = ViewBindings.findChildViewById(rootView, id);
      if (switchHeadphoneModeOff == null) break missingId;
      id = R.id.switch_headphone_mode1;
      app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneMode1 = ViewBindings.findChildViewById(rootView, id);
      if (switchHeadphoneMode1 == null) break missingId;
      id = R.id.switch_headphone_mode2;
      app.evririo.ai.wegiht.CustomSwitchView switchHeadphoneMode2 = ViewBindings.findChildViewById(rootView, id);
      if (switchHeadphoneMode2 == null) break missingId;
      return new MineFragmentBinding((android.widget.ScrollView) rootView, viewStatusBar, tvUserName, ivAvatar, ivQrCode, ivUserProfile, tvBindWechat, tvDeviceStatus, imgConnect, llHeadphoneMode1, llHeadphoneMode2, llPrivateConversation, llAppSettings, llPrivateChat, llLocation, llAppMarket, llAccessories, switchHeadphoneModeOff, switchHeadphoneMode1, switchHeadphoneMode2);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

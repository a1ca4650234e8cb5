package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_walkie_talkie_settings. */
public final class ActivityWalkieTalkieSettingsBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final android.view.View statusBarView;
  @NonNull public final android.view.View backButton;
  @NonNull public final android.widget.TextView titleText;
  @NonNull public final android.view.View tipsIcon;
  @NonNull public final androidx.recyclerview.widget.RecyclerView contactsRecyclerView;
  @NonNull public final android.widget.TextView nameText;
  @NonNull public final android.view.View remarkLayout;
  @NonNull public final android.view.View locationTrackLayout;
  @NonNull public final android.view.View locationDisplayLayout;
  @NonNull public final android.view.View messageSilentLayout;
  @NonNull public final android.view.View blacklistLayout;
  @NonNull public final android.view.View chatLayout;
  @NonNull public final android.view.View clearChatLayout;
  @NonNull public final android.view.View bottomActionLayout;
  @NonNull public final android.widget.TextView bottomActionText;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView locationDisplaySwitch;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView messageSilentSwitch;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView blacklistSwitch;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView commonIntercomSwitch;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView switchBlacklist;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView switchNoDisturb;
  @NonNull public final app.evririo.ai.wegiht.CustomSwitchView switchDoNotDisturb;

  public ActivityWalkieTalkieSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View statusBarView, @NonNull android.view.View backButton, @NonNull android.widget.TextView titleText, @NonNull android.view.View tipsIcon, @NonNull androidx.recyclerview.widget.RecyclerView contactsRecyclerView, @NonNull android.widget.TextView nameText, @NonNull android.view.View remarkLayout, @NonNull android.view.View locationTrackLayout, @NonNull android.view.View locationDisplayLayout, @NonNull android.view.View messageSilentLayout, @NonNull android.view.View blacklistLayout, @NonNull android.view.View chatLayout, @NonNull android.view.View clearChatLayout, @NonNull android.view.View bottomActionLayout, @NonNull android.widget.TextView bottomActionText, @NonNull app.evririo.ai.wegiht.CustomSwitchView locationDisplaySwitch, @NonNull app.evririo.ai.wegiht.CustomSwitchView messageSilentSwitch, @NonNull app.evririo.ai.wegiht.CustomSwitchView blacklistSwitch, @NonNull app.evririo.ai.wegiht.CustomSwitchView commonIntercomSwitch) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.tipsIcon = tipsIcon;
    this.contactsRecyclerView = contactsRecyclerView;
    this.nameText = nameText;
    this.remarkLayout = remarkLayout;
    this.locationTrackLayout = locationTrackLayout;
    this.locationDisplayLayout = locationDisplayLayout;
    this.messageSilentLayout = messageSilentLayout;
    this.blacklistLayout = blacklistLayout;
    this.chatLayout = chatLayout;
    this.clearChatLayout = clearChatLayout;
    this.bottomActionLayout = bottomActionLayout;
    this.bottomActionText = bottomActionText;
    this.locationDisplaySwitch = locationDisplaySwitch;
    this.messageSilentSwitch = messageSilentSwitch;
    this.blacklistSwitch = blacklistSwitch;
    this.commonIntercomSwitch = commonIntercomSwitch;
    this.switchBlacklist = blacklistSwitch;
    this.switchNoDisturb = messageSilentSwitch;
    this.switchDoNotDisturb = messageSilentSwitch;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivityWalkieTalkieSettingsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityWalkieTalkieSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_walkie_talkie_settings, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityWalkieTalkieSettingsBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.wt_status_bar;
      android.view.View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) break missingId;
      id = R.id.wt_back;
      android.view.View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.wt_title;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.tips_icon;
      android.view.View tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) break missingId;
      id = R.id.contacts_recycler_view;
      androidx.recyclerview.widget.RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) break missingId;
      id = R.id.wt_name_text;
      android.widget.TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.remark_layout;
      android.view.View remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) break missingId;
      id = R.id.location_track_layout;
      android.view.View locationTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationTrackLayout == null) break missingId;
      id = R.id.location_display_layout;
      android.view.View locationDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationDisplayLayout == null) break missingId;
      id = R.id.message_silent_layout;
      android.view.View messageSilentLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageSilentLayout == null) break missingId;
      id = R.id.blacklist_layout;
      android.view.View blacklistLayout = ViewBindings.findChildViewById(rootView, id);
      if (blacklistLayout == null) break missingId;
      id = R.id.chat_layout;
      android.view.View chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) break missingId;
      id = R.id.clear_chat_layout;
      android.view.View clearChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearChatLayout == null) break missingId;
      id = R.id.bottom_action_layout;
      android.view.View bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) break missingId;
      id = R.id.bottom_action_text;
      android.widget.TextView bottomActionText = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionText == null) break missingId;
      id = R.id.location_display_switch;
      app.evririo.ai.wegiht.CustomSwitchView locationDisplaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationDisplaySwitch == null) break missingId;
      id = R.id.message_silent_switch;
      app.evririo.ai.wegiht.CustomSwitchView messageSilentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageSilentSwitch == null) break missingId;
      id = R.id.blacklist_switch;
      app.evririo.ai.wegiht.CustomSwitchView blacklistSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blacklistSwitch == null) break missingId;
      id = R.id.common_intercom_switch;
      app.evririo.ai.wegiht.CustomSwitchView commonIntercomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commonIntercomSwitch == null) break missingId;
      return new ActivityWalkieTalkieSettingsBinding((android.widget.LinearLayout) rootView, statusBarView, backButton, titleText, tipsIcon, contactsRecyclerView, nameText, remarkLayout, locationTrackLayout, locationDisplayLayout, messageSilentLayout, blacklistLayout, chatLayout, clearChatLayout, bottomActionLayout, bottomActionText, locationDisplaySwitch, messageSilentSwitch, blacklistSwitch, commonIntercomSwitch);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}

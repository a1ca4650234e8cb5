/*
 * Sends a View click to one static handler picked by an integer selector, passing the two stored
 * objects and the clicked view. The code that creates the listener picks the selector and supplies
 * the pair of objects that handler expects. onClick casts the pair to that handler's parameter
 * types only when the click happens, so a mismatched selector and pair shows up only at runtime.
 * The pair and the selector are fixed vals and are never changed after construction.
 */
package app.evririo.ai.obfuscated

import android.view.View
import app.evririo.ai.activity.AddDeviceActivity
import app.evririo.ai.activity.PermissionVideoActivity
import app.evririo.ai.adapter.AvatarAdapter
import app.evririo.ai.adapter.AvatarPagerAdapter
import app.evririo.ai.adapter.BluetoothDeviceAdapter
import app.evririo.ai.adapter.ContactListAdapter
import app.evririo.ai.adapter.ContactSettingsAdapter
import app.evririo.ai.adapter.DeveloperMenuAdapter
import app.evririo.ai.adapter.DoNotDisturbOrPlaceSelectTimeAdapter
import app.evririo.ai.adapter.FirmwareDeviceAdapter
import app.evririo.ai.adapter.ProfileInfoAdapter
import app.evririo.ai.adapter.ProfileMenuAdapter
import app.evririo.ai.adapter.RecentSpeechAdapter
import app.evririo.ai.adapter.SearchUserTestAdapter
import app.evririo.ai.adapter.SettingsAdapter
import app.evririo.ai.model.BluetoothDeviceItem
import app.evririo.ai.model.FirmwareDeviceItem
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.sos.ReceiveSosView
import com.permissionx.guolindev.request.PermissionBuilder
import io.rong.imkit.RongSelectImage
import io.rong.imkit.usermanage.adapter.GroupListAdapter
import io.rong.imkit.usermanage.adapter.GroupMembersAdapter
import io.rong.imkit.usermanage.adapter.vh.ContactSelectableViewHolder
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.friend.select.FriendSelectViewModel
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment
import io.rong.imkit.usermanage.group.add.AddGroupMembersViewModel
import io.rong.imkit.usermanage.group.create.GroupCreateFragment
import io.rong.imkit.usermanage.group.create.GroupCreateViewModel
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment
import io.rong.imkit.usermanage.group.nickname.GroupNicknameViewModel
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileViewModel
import io.rong.imkit.usermanage.group.remark.GroupRemarkFragment
import io.rong.imkit.usermanage.group.remark.GroupRemarkViewModel
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersViewModel
import io.rong.imkit.usermanage.interfaces.OnActionClickListener
import io.rong.imkit.widget.CustomInputView
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupMemberInfo
import kotlin.jvm.internal.Ref

/**
 * Forwards a click to one of several handlers, chosen by [selector], passing [first] and [second].
 */
class ClickDispatchListener(val selector: Int, val first: Any?, val second: Any?) : View.OnClickListener {

    /**
     * Builds a firmware-row listener with selector 10, storing item as first and adapter as
     * second, the reverse of the argument order.
     */
    constructor(adapter: FirmwareDeviceAdapter?, item: FirmwareDeviceItem?) : this(10, item, adapter)

    /**
     * The casts use nullable target types, so a null first or second reaches the handler as null,
     * while a non-null object of the wrong type throws ClassCastException before the handler runs.
     */
    override fun onClick(view: View) {
        // Selectors 0 to 27 each name one handler; any other value, negatives included, falls
        // through to the SettingsAdapter menu handler.
        when(selector) {
            // Selector 0 expects a FirmwareDeviceItem in first and an AddDeviceActivity in second;
            // it is a separate handler from selector 10, though both take a firmware item.
            0 -> AddDeviceActivity.onFirmwareDeviceClick(first as FirmwareDeviceItem?, second as AddDeviceActivity?, view)
            1 -> AddGroupMembersFragment.f(first as AddGroupMembersFragment?, second as AddGroupMembersViewModel?, view)
            2 -> AvatarPagerAdapter.PageViewHolder.onAvatarClick(first as AvatarPagerAdapter?, second as AvatarAdapter.AvatarItem?, view)
            3 -> BluetoothDeviceAdapter.BluetoothDeviceViewHolder.onDeviceClick(first as BluetoothDeviceAdapter?, second as BluetoothDeviceItem?, view)
            // For example, ClickDispatchListener(4, adapter, user) calls
            // ContactListAdapter.onContactClick(adapter, user, view) on each click.
            4 -> ContactListAdapter.onContactClick(first as ContactListAdapter?, second as FriendPageUserInfo?, view)
            5 -> ContactSelectableViewHolder.c(first as ContactSelectableViewHolder?, second as OnActionClickListener?, view)
            6 -> ContactSettingsAdapter.onContactItemClick(first as ContactSettingsAdapter.ContactItem?, second as ContactSettingsAdapter?, view)
            7 -> CustomInputView.j(first as RongSelectImage?, second as CustomInputView?, view)
            8 -> DeveloperMenuAdapter.ViewHolder.onMenuItemClick(first as DeveloperMenuAdapter.ViewHolder?, second as DeveloperMenuAdapter?, view)
            9 -> DoNotDisturbOrPlaceSelectTimeAdapter.onTimeItemClick(first as DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean?, second as DoNotDisturbOrPlaceSelectTimeAdapter?, view)
            // This is the only branch that reads the adapter from second and the item from first,
            // matching how the secondary constructor stores them.
            10 -> FirmwareDeviceAdapter.FirmwareDeviceViewHolder.onDeviceClick(second as FirmwareDeviceAdapter?, first as FirmwareDeviceItem?, view)
            11 -> FriendSelectFragment.h(first as FriendSelectFragment?, second as FriendSelectViewModel?, view)
            12 -> GroupCreateFragment.d(first as GroupCreateFragment?, second as GroupCreateViewModel?, view)
            13 -> GroupListAdapter.a(first as GroupListAdapter?, second as GroupInfo?, view)
            14 -> GroupMembersAdapter.c(first as GroupMembersAdapter?, second as GroupMemberInfo?, view)
            15 -> GroupNicknameFragment.d(first as GroupNicknameFragment?, second as GroupNicknameViewModel?, view)
            16 -> GroupProfileFragment.r(first as GroupProfileFragment?, second as GroupProfileViewModel?, view)
            17 -> GroupRemarkFragment.c(first as GroupRemarkFragment?, second as GroupRemarkViewModel?, view)
            // Selectors 18 and 19 both call PermissionBuilder with a PermissionRequestState in
            // second; 18 needs a NegativeActionListenerImpl in first and 19 a
            // PositiveActionListenerImpl, so pairing a selector with the other listener type fails
            // on the cast.
            18 -> PermissionBuilder.a(first as NegativeActionListenerImpl?, second as PermissionRequestState?, view)
            19 -> PermissionBuilder.c(first as PositiveActionListenerImpl?, second as PermissionRequestState?, view)
            // Ref.BooleanRef is a mutable boolean holder, so the handler and any other holder of
            // the same ref share one flag.
            20 -> PermissionVideoActivity.onViewClick(first as PermissionVideoActivity?, second as Ref.BooleanRef?, view)
            21 -> ProfileInfoAdapter.ViewHolder.onItemClick(first as ProfileInfoAdapter.ViewHolder?, second as ProfileInfoAdapter?, view)
            22 -> ProfileMenuAdapter.HeaderViewHolder.onHeaderClick(first as ProfileMenuAdapter.HeaderViewHolder?, second as ProfileMenuAdapter?, view)
            23 -> ProfileMenuAdapter.MenuViewHolder.onMenuClick(first as ProfileMenuAdapter.MenuViewHolder?, second as ProfileMenuAdapter?, view)
            // Selector 24 is the only one whose first object is a plain String.
            24 -> ReceiveSosView.onSosClick(first as String?, second as ReceiveSosView?, view)
            25 -> RecentSpeechAdapter.ViewHolder.onSpeechClick(first as RecentSpeechAdapter.ViewHolder?, second as RecentSpeechAdapter?, view)
            26 -> RemoveGroupMembersFragment.h(first as RemoveGroupMembersFragment?, second as RemoveGroupMembersViewModel?, view)
            // Selector 27 is the last explicit code; every higher value goes to the else branch
            // below.
            27 -> SearchUserTestAdapter.UserViewHolder.onUserClick(first as SearchUserTestAdapter.UserViewHolder?, second as SearchUserTestAdapter?, view)
            else -> SettingsAdapter.MenuViewHolder.onMenuClick(first as SettingsAdapter.MenuViewHolder?, second as SettingsAdapter?, view)
        }
    }
}

/*
 * Handles a view click by passing three stored values and the clicked view to one of eight
 * handlers chosen by kind. The fields are typed Any and cast only when the click happens, so a
 * wrong trio fails at that point. Kind 0 takes a Bluetooth item with its binding and adapter.
 * Kinds 1 to 6 take group-management objects. The last branch takes two ObjectRef holders and an
 * SOS dialog.
 */
package app.evririo.ai.obfuscated

import android.app.Dialog
import android.view.View

import app.evririo.ai.adapter.BluetoothDeviceAdapter
import app.evririo.ai.model.BluetoothDeviceItem
import app.evririo.ai.sos.SosSendDialog

import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment
import io.rong.imkit.usermanage.group.follows.GroupFollowsViewModel
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListFragment
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListViewModel
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionFragment
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionViewModel
import io.rong.imkit.usermanage.group.name.GroupNameFragment
import io.rong.imkit.usermanage.group.name.GroupNameViewModel
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeViewModel
import io.rong.imkit.usermanage.interfaces.OnActionClickListener
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.GroupInfo

import kotlin.jvm.internal.Ref

class ViewClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every value above 6, and every negative value, lands on the SOS send handler, so a
        // mismatched kind shows up as ClassCastException rather than being ignored.
        when (kind) {
            // Kind 0 expects the item first, its row binding second and the owning adapter third.
            0 ->
                BluetoothDeviceAdapter.BluetoothDeviceViewHolder.runConnectClick(
                    first as BluetoothDeviceItem,
                    second as BluetoothDeviceItemBinding,
                    third as BluetoothDeviceAdapter,
                    view,
                )

            1 ->
                GroupFollowsFragment.c(
                    first as GroupFollowsFragment,
                    second as GroupFollowsViewModel,
                    third as ConversationIdentifier,
                    view,
                )

            // Kind 2 carries an action listener, an enum value and a Dialog instead of a fragment
            // with a view model.
            2 ->
                GroupManagementFragment.s(
                    first as OnActionClickListener,
                    second as Enum<*>,
                    third as Dialog,
                    view,
                )

            // Kinds 1, 3 and 4 share one order: fragment, then view model, then
            // ConversationIdentifier.
            3 ->
                GroupManagerListFragment.d(
                    first as GroupManagerListFragment,
                    second as GroupManagerListViewModel,
                    third as ConversationIdentifier,
                    view,
                )

            4 ->
                GroupMemberSelectionFragment.f(
                    first as GroupMemberSelectionFragment,
                    second as GroupMemberSelectionViewModel,
                    third as ConversationIdentifier,
                    view,
                )

            // Kinds 5 and 6 put GroupInfo second and the view model third, the reverse of the
            // order in kinds 1, 3 and 4.
            5 -> GroupNameFragment.c(first as GroupNameFragment, second as GroupInfo, third as GroupNameViewModel, view)
            6 ->
                GroupNoticeFragment.d(
                    first as GroupNoticeFragment,
                    second as GroupInfo,
                    third as GroupNoticeViewModel,
                    view,
                )

            else ->
                SosSendDialog.sendClick(
                    first as Ref.ObjectRef<Any?>,
                    second as Ref.ObjectRef<Any?>,
                    third as SosSendDialog,
                    view,
                )
        }
    }
}

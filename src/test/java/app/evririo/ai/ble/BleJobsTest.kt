package app.evririo.ai.ble

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.activity.AddDeviceActivity
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.app.BleDeviceViewModel
import app.evririo.ai.dialog.BlueToothHelpDialog
import app.evririo.ai.dialog.BlueToothUnBindDialog
import app.evririo.ai.dialog.BlueToothUnDevicesDialog
import app.evririo.ai.model.CurrentSpeechItem
import app.evririo.ai.model.FirmwareDeviceItem
import app.evririo.ai.obfuscated.JsonHelper
import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.SpUtil
import io.rong.imkit.utils.MyAudioRecordManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.media.ToneGenerator

/** Jobs 47-51: the Bluetooth accessory (AddDeviceActivity, its dialogs, BleDeviceViewModel behind TalkService). */
class BleJobsTest : BleBase() {
    private val mac = "C0:11:22:33:44:55"

    /** The add-device screen as SpeechFragment's "connect device" menu opens it. */
    private fun openAddDevice(): AddDeviceActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AddDeviceActivity.start(host)
        val screen = Robolectric.buildActivity(AddDeviceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        return screen
    }

    private fun AddDeviceActivity.rows(id: Int): List<View> =
        findViewById<RecyclerView>(id)!!.also { later(100) }.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun connected(): Pair<AddDeviceActivity, android.bluetooth.BluetoothGatt> {
        startTalkService()
        val screen = openAddDevice()
        val d = device(mac, "PTT-Key")
        advertise(d)
        screen.rows(R.id.rv_firmware_devices).single().findViewById<View>(R.id.connect_button)!!.performClick()
        idle()
        return screen to accept(d)
    }

    @Test
    fun job47_scanShowsTheAccessoryAndATapConnectsIt() {
        startTalkService()
        val screen = openAddDevice()
        assertEquals("scanning on opening", 1, shadowOf(adapter.bluetoothLeScanner).activeScans.size)
        val d = device(mac, "PTT-Key")
        advertise(d, -55)
        val row = screen.rows(R.id.rv_firmware_devices).single()
        assertEquals("PTT-Key", row.text(R.id.fw_name))
        assertEquals(mac, row.text(R.id.fw_mac))
        assertEquals("-55 dBm (信号中)", row.text(R.id.fw_rssi))
        row.findViewById<View>(R.id.connect_button)!!.performClick()
        idle()
        accept(d)
        assertEquals(0, screen.rows(R.id.rv_firmware_devices).size)
        assertTrue(screen.findViewById<View>(R.id.li_connected_devices)!!.isShown)
        val bound = screen.rows(R.id.rv_connected_devices).single()
        assertEquals("解除绑定", bound.text(R.id.connect_button))
        assertTrue(SpUtil.getString(app, "ble", "")!!.contains(mac))
        awaitOnline(1)
        screen.findViewById<View>(R.id.ll_open_main)!!.performClick()
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(2, main.getIntExtra("target_fragment", 0))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun job48_unbindingForgetsTheAccessory() {
        val (screen, gatt) = connected()
        awaitOnline(1)
        screen.rows(R.id.rv_connected_devices).single().findViewById<View>(R.id.connect_button)!!.performClick()
        idle()
        val unbind = dialog()!!
        assertTrue(unbind is BlueToothUnBindDialog)
        unbind.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        assertFalse(unbind.isShowing)
        assertEquals("", SpUtil.getString(app, "ble", ""))
        assertTrue(shadowOf(gatt).isClosed)
        assertFalse(screen.findViewById<View>(R.id.li_connected_devices)!!.isShown)
        assertFalse("scanning again", shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
        awaitOnline(0)
    }

    @Test
    fun job49_noAccessoryFoundOffersHelpAndRetry() {
        startTalkService()
        val screen = openAddDevice()
        later(11_000)
        val none = dialog()!!
        assertTrue(none is BlueToothUnDevicesDialog)
        none.findViewById<View>(R.id.tv_help)!!.performClick()
        idle()
        assertFalse(none.isShowing)
        val help = dialog()!!
        assertTrue(help is BlueToothHelpDialog)
        help.findViewById<View>(R.id.iv_close)!!.performClick()
        idle()
        assertFalse(help.isShowing)

        screen.findViewById<View>(R.id.iv_rescan)!!.performClick()
        later(11_000)
        val again = dialog()!!
        assertTrue(again is BlueToothUnDevicesDialog && again !== none)
        again.findViewById<View>(R.id.tv_retry)!!.performClick()
        idle()
        assertFalse(again.isShowing)
        assertFalse("retry scans again", shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
    }

    @Test
    fun job50_serviceReconnectsTheSavedAccessoryAndReportsItsState() {
        SpUtil.putString(app, "ble", JsonHelper.getGson().toJson(FirmwareDeviceItem("PTT-Key", mac)))
        startTalkService()
        val d = adapter.getRemoteDevice(mac)
        accept(d)
        assertEquals(listOf(CONNECTED), tones())
        awaitOnline(1)
        drop(d)
        assertEquals(listOf(CONNECTED, DISCONNECTED), tones())
        awaitOnline(0)
    }

    @Test
    fun job51_bigKeyTalksToTheCurrentPartner() {
        val (_, gatt) = connected()
        CurrentSpeechManager.setCurrentSpeech(CurrentSpeechItem(id = "partner", name = "", avatarUrl = null,
            address = "", rtcRoomId = "r", isGroup = false, isOnline = true, status = "", statusColor = "#4ac163",
            conversationType = io.rong.imlib.model.Conversation.ConversationType.PRIVATE, messageCount = 0))
        press(gatt, 0x12)
        assertTrue(MyAudioRecordManager.getInstance().isRecording)
        press(gatt, 0x13)
        assertFalse(MyAudioRecordManager.getInstance().isRecording)
    }

    @Test
    fun job51_smallKeySwitchesToTheCommonContactOrSaysNoneIsSet() {
        val (_, gatt) = connected()
        press(gatt, 0x10)
        assertEquals(ToneGenerator.TONE_SUP_ERROR, tones().last())
        assertNull(CurrentSpeechManager.getCurrentSpeech())

        assertEquals(null, connect(me.imToken!!))
        val friend = login("137%08d".format((System.nanoTime() / 1000) % 100000000))
        AppSettingUtil.commonlyUsedIntercomId = friend.imUserId!!
        press(gatt, 0x10)
        assertEquals(ToneGenerator.TONE_PROP_BEEP2, tones().last())
        waitFor("switch to the common contact") { CurrentSpeechManager.getCurrentSpeech()?.id == friend.imUserId }
    }

    @Test
    fun bluetoothTurnedOffDropsTheAccessoryAndReportsOffline() {
        connected()
        awaitOnline(1)
        shadowOf(adapter).setEnabled(false)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertFalse(BleDeviceViewModel.getInstance()!!.bleManager.isConnected())
        assertTrue(DISCONNECTED in tones())
        awaitOnline(0)
    }

    @Test
    fun deniedBluetoothPermissionDoesNotScan() {
        shadowOf(app).denyPermissions(android.Manifest.permission.BLUETOOTH_SCAN)
        startTalkService()
        val screen = openAddDevice()
        val request = shadowOf(screen).lastRequestedPermission
        assertTrue(android.Manifest.permission.BLUETOOTH_SCAN in request.requestedPermissions)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it == android.Manifest.permission.BLUETOOTH_SCAN) -1 else 0 }.toIntArray())
        idle()
        assertTrue(shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
    }

    @Test
    fun aSecondTapKeepsItsOwnConnectTimeout() {
        startTalkService()
        val screen = openAddDevice()
        val d = device(mac, "PTT-Key")
        advertise(d)
        val tap = { screen.rows(R.id.rv_firmware_devices).single().findViewById<View>(R.id.connect_button)!!.performClick(); idle() }
        tap()
        later(10_000)
        tap()
        later(6_000)
        assertFalse("the first attempt's timeout closed the second attempt", shadowOf(shadowOf(d).bluetoothGatts.last()).isClosed)
        accept(d)
        assertTrue(BleDeviceViewModel.getInstance()!!.bleManager.isConnected())
    }
}

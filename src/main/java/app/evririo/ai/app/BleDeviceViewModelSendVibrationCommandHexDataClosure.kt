/*
 * Formats one byte as 0x plus two uppercase hex digits: 16 gives 0x10.
 */
package app.evririo.ai.app

internal object BleDeviceViewModelSendVibrationCommandHexDataClosure : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence = "0x%02X".format(b)
}

/*
 * Formats a byte as 0x plus two uppercase hex digits, e.g. -1 gives 0xFF.
 */
package app.evririo.ai.app

internal object BleDeviceViewModelRequestDeviceStatusHexDataClosure : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence = "0x%02X".format(b)
}

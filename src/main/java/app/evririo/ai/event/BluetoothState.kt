/*
 * Connection and pairing states that a Bluetooth device event can report.
 */
package app.evririo.ai.event

enum class BluetoothState {
    CONNECTED, DISCONNECTED, CONNECTING, PAIRING, PAIRED
}

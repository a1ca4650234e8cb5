/*
 * Holds a list of Bluetooth device items for a RecyclerView, where each row shows the name, the
 * MAC address and a checkbox plus label for connection state. Row taps and checkbox taps go to two
 * callbacks the caller sets. Add, update and clear calls change deviceList and send the matching
 * notify call, so the list and the rows stay in step.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.model.BluetoothDeviceItem
import app.evririo.ai.obfuscated.BluetoothDeviceItemBinding

class BluetoothDeviceAdapter : RecyclerView.Adapter<BluetoothDeviceAdapter.BluetoothDeviceViewHolder>() {

    private val deviceList = mutableListOf<BluetoothDeviceItem>()
    /**
     * Both callbacks start as null, so taps before they are set do nothing.
     */
    private var onItemClickListener: ((BluetoothDeviceItem) -> Unit)? = null
    private var onConnectClickListener: ((BluetoothDeviceItem) -> Unit)? = null

    inner class BluetoothDeviceViewHolder(private val binding: BluetoothDeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(device: BluetoothDeviceItem) {
            val nameText = binding.nameText
            val statusText = binding.statusText

            nameText.text = device.displayName

            binding.macText.text = device.macAddress

            binding.checkBox.isChecked = device.isConnected
            if (device.isConnected) {
                statusText.visibility = View.VISIBLE
                statusText.text = "已连接"
            } else {
                // GONE removes the label's space, so rows for disconnected devices are shorter.
                statusText.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                onItemClickListener?.invoke(device)
            }

            // Tapping a connected device's checkbox would uncheck it; it is forced back to
            // checked, and the callback still runs, leaving any change to the caller.
            binding.checkBox.setOnClickListener {
                if (device.isConnected) {
                    binding.checkBox.isChecked = true
                }
                onConnectClickListener?.invoke(device)
            }
        }
    }

    fun addDevice(device: BluetoothDeviceItem) {
        // Matches by equals on BluetoothDeviceItem. An equal item replaces the stored one in place
        // and that row is refreshed; otherwise the item is appended. With two devices present, the
        // new one is inserted at index 2.
        if (!deviceList.contains(device)) {
            deviceList.add(device)
            notifyItemInserted(deviceList.size - 1)
        } else {
            // 更新已存在的设备
            val index = deviceList.indexOf(device)
            deviceList[index] = device
            notifyItemChanged(index)
        }
    }

    fun updateDeviceConnectionStatus(macAddress: String, isConnected: Boolean) {
        // Matches by macAddress and changes the stored item in place; an unknown address is
        // ignored.
        val index = deviceList.indexOfFirst { it.macAddress == macAddress }
        if (index != -1) {
            deviceList[index].isConnected = isConnected
            notifyItemChanged(index)
        }
    }

    fun updateDeviceList(newDeviceList: List<BluetoothDeviceItem>) {
        deviceList.clear()
        deviceList.addAll(newDeviceList)
        notifyDataSetChanged()
    }

    fun getConnectedDevices(): List<BluetoothDeviceItem> {
        // Returns a new filtered list, so later changes to deviceList do not show up in it.
        return deviceList.filter { it.isConnected }
    }

    fun clearDevices() {
        deviceList.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (BluetoothDeviceItem) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnConnectClickListener(listener: (BluetoothDeviceItem) -> Unit) {
        onConnectClickListener = listener
    }

    override fun getItemCount(): Int = deviceList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothDeviceViewHolder {
        val binding = BluetoothDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BluetoothDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BluetoothDeviceViewHolder, position: Int) {
        holder.bind(deviceList[position])
    }
}

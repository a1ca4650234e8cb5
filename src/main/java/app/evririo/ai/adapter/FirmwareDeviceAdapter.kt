/*
 * Lists firmware devices from a list the adapter holds itself. updateDeviceList replaces the
 * contents and redraws. Each row shows the name, MAC and signal strength, and the button label
 * reflects the connection state. Taps on the button go to the single listener registered through
 * setOnItemClickListener, which receives the tapped device.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.model.FirmwareDeviceItem
import app.evririo.ai.obfuscated.FirmwareDeviceBinding

class FirmwareDeviceAdapter : RecyclerView.Adapter<FirmwareDeviceAdapter.FirmwareDeviceViewHolder>() {
    
    /**
     * Elements are copied in, so later changes to the caller's list do not affect it.
     */
    private val deviceList = mutableListOf<FirmwareDeviceItem>()
    
    private var onItemClickListener: ((FirmwareDeviceItem) -> Unit)? = null
    
    fun setOnItemClickListener(listener: (FirmwareDeviceItem) -> Unit) {
        onItemClickListener = listener
    }
    
    fun updateDeviceList(newDeviceList: List<FirmwareDeviceItem>?) {
        deviceList.clear()
        // A null list simply leaves the adapter empty.
        newDeviceList?.let { deviceList.addAll(it) }
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirmwareDeviceViewHolder {
        val binding = FirmwareDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FirmwareDeviceViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: FirmwareDeviceViewHolder, position: Int) {
        val device = deviceList[position]
        holder.bind(device)
    }
    
    override fun getItemCount(): Int = deviceList.size
    
    /**
     * Inner, so bind can reach the adapter's listener.
     */
    inner class FirmwareDeviceViewHolder(
        private val binding: FirmwareDeviceBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(device: FirmwareDeviceItem) {
            binding.name.text = device.getDisplayName()
            binding.mac.text = device.macAddress
            binding.rssi.text = "${device.rssi} dBm (${device.getRssiText()})"
            
            // 根据连接状态设置按钮文本
            if (device.isConnected) {
                binding.connectButton.text = "解除绑定"
            } else {
                binding.connectButton.text = "点击连接"
            }
            
            binding.connectButton.setOnClickListener {
                // The listener is read at click time, so one set after binding still applies. With
                // none set, the tap does nothing.
                onItemClickListener?.invoke(device)
            }
        }
    }
}

/*
 * Lists permission entries from the shared permissionList, not from data passed to the adapter.
 * Item count and binding both read that list directly, so the caller must notify the adapter after
 * changing an entry's open flag.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.graphics.Color
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.app.App
import app.evririo.ai.model.PermissionBean
import app.evririo.ai.model.permissionList
import app.evririo.ai.obfuscated.PermissionItemBinding

class PermissionAdapter(
    val itemClick: (position:Int,item: PermissionBean)->Unit
) : RecyclerView.Adapter<PermissionAdapter.PermissionAdapterViewHolder>() {
    /**
     * App.context must already be set when the adapter is constructed, otherwise the non-null
     * assertion throws.
     */
    var powerManager: PowerManager= App.context!!.getSystemService(Context.POWER_SERVICE) as PowerManager

    override fun getItemCount(): Int = permissionList.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PermissionAdapterViewHolder {
        val binding = PermissionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PermissionAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PermissionAdapterViewHolder, position: Int) {
        val item = permissionList[position]
        holder.bind(item,position,powerManager,itemClick)
    }

    class PermissionAdapterViewHolder(private val binding: PermissionItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: PermissionBean,position: Int, powerManager: PowerManager,itemClick: (position:Int,item: PermissionBean)->Unit){
            // The row's button reports both its position and its entry to itemClick, leaving the
            // caller to act on the permission.
            binding.button.setOnClickListener { itemClick(position,item) }
            binding.titleText.text = item.listTitle
            binding.descText.text = item.listDesc
            binding.icon.setImageResource(item.listImg)
            // The open flag picks both the button label and its background drawable, while the
            // text colour is always black.
            binding.button.text=if(item.open) "已开启" else "去开启"
            binding.button.setTextColor(Color.BLACK)
            binding.button.setBackgroundResource(if(item.open) R.drawable.permission_open else R.drawable.permission_item_shapebutton)
        }
    }
}

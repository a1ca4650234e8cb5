/*
 * Lists developer menu items through a ListAdapter, which uses DiffCallback to diff each submitted
 * list against the previous one off the main thread. Each ViewHolder sets its click listener once,
 * when it is created. At click time it looks up the current item by adapter position, so rebinding
 * never piles up listeners. bind fills in the title and description and colors an indicator by the
 * item's MenuType.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.R
import app.evririo.ai.model.DeveloperMenuItem
import app.evririo.ai.obfuscated.DeveloperMenuItemBinding

/**
 * 開發者選項適配器
 * 顯示開發者選項列表，支持點擊事件
 */
class DeveloperMenuAdapter(
    private val onItemClick: ((DeveloperMenuItem) -> Unit)? = null
) : ListAdapter<DeveloperMenuItem, DeveloperMenuAdapter.ViewHolder>(DiffCallback()) {
    
    /**
     * 差異比較回調
     * 用於高效更新列表
     */
    class DiffCallback : DiffUtil.ItemCallback<DeveloperMenuItem>() {
        /**
         * Items with equal ids count as the same row. A changed title then updates that row in
         * place instead of removing it and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: DeveloperMenuItem, newItem: DeveloperMenuItem): Boolean {
            return oldItem.id == newItem.id
        }
        
        override fun areContentsTheSame(oldItem: DeveloperMenuItem, newItem: DeveloperMenuItem): Boolean {
            // Uses the equals of DeveloperMenuItem. A false result makes the row rebind.
            return oldItem == newItem
        }
    }
    
    /**
     * ViewHolder
     * 管理單個列表項的視圖和事件
     */
    inner class ViewHolder(
        private val binding: DeveloperMenuItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * The listener is set here, not in bind, so each view gets exactly one listener for its
         * whole life.
         */
        init {
            // 設置點擊事件
            binding.root.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION occurs while a row is being removed or a layout is pending, and
                // getItem would throw on it. If onItemClick is null, clicks are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(getItem(position))
                }
            }
        }
        
        /**
         * 綁定數據到視圖
         */
        fun bind(item: DeveloperMenuItem) {
            // 設置標題
            binding.tvTitle.text = item.title
            
            // 設置描述
            binding.tvDescription.text = item.description
            
            // 根據類型設置點顏色
            val indicatorColor = when (item.type) {
                // The when has no else branch, so a new MenuType value must get a color here or
                // the code fails to compile.
                DeveloperMenuItem.MenuType.DEMO -> R.color.indicator_demo
                DeveloperMenuItem.MenuType.DEBUG -> R.color.indicator_debug
                DeveloperMenuItem.MenuType.SETTINGS -> R.color.indicator_settings
            }
            
            // ContextCompat.getColor turns the color resource id into an ARGB int, because
            // setBackgroundColor takes a color value, not a resource id.
            binding.viewIndicator.setBackgroundColor(
                ContextCompat.getColor(itemView.context, indicatorColor)
            )
        }
    }
    
    /**
     * 創建 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DeveloperMenuItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }
    
    /**
     * 綁定 ViewHolder
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

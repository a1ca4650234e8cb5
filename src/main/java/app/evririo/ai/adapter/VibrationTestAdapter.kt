/*
 * Shows a list of vibration test items as cards and reports taps back to the caller through
 * onItemClick. Items come from the list submitted to ListAdapter. DiffCallback decides which rows
 * changed by comparing ids first, then whole items. For each row, onBindViewHolder takes the
 * current item and bind writes its title, description, category label and click listener onto the
 * inflated binding.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.model.VibrationTestItem
import app.evririo.ai.obfuscated.VibrationTestBinding

/**
 * 测试项适配器
 *
 * 将 [VibrationTestItem] 列表显示为 CardView 列表，
 * 每个卡片包含标题、描述和分类标签，点击时触发回调。
 *
 * @param onItemClick 单击某个测试项时的回调
 */
class VibrationTestAdapter(
    private val onItemClick: (VibrationTestItem) -> Unit
) : ListAdapter<VibrationTestItem, VibrationTestAdapter.VibrationTestViewHolder>(DiffCallback) {

    /**
     * Inner, so the holder can call the adapter's onItemClick without it being passed in.
     */
    inner class VibrationTestViewHolder(private val binding: VibrationTestBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 将测试项数据绑定到 ViewHolder 视图
         *
         * @param item 要显示的测试项
         */
        fun bind(item: VibrationTestItem) {
            // Inside apply, context and setOnClickListener refer to the card's root view.
            binding.root.apply {
                binding.titleText.text = item.title
                binding.descriptionText.text = item.description

                // 按分类取颜色（取到的颜色未被使用）
                val cardColor = when (item.category) {
                    VibrationTestItem.Category.SILENT_MODE -> ContextCompat.getColor(context, R.color.silent_mode_bg)
                    VibrationTestItem.Category.PTT -> ContextCompat.getColor(context, R.color.ptt_bg)
                    VibrationTestItem.Category.GENERAL -> ContextCompat.getColor(context, R.color.general_bg)
                    VibrationTestItem.Category.DURATION -> ContextCompat.getColor(context, R.color.primary)
                    VibrationTestItem.Category.INTENSITY -> ContextCompat.getColor(context, R.color.intensity_bg)
                    VibrationTestItem.Category.PATTERN -> ContextCompat.getColor(context, R.color.pattern_bg)
                    VibrationTestItem.Category.FEEDBACK -> ContextCompat.getColor(context, R.color.feedback_bg)
                    VibrationTestItem.Category.CUSTOM -> ContextCompat.getColor(context, R.color.custom_bg)
                }
                // This when is used as a value, so it must cover every Category constant. Adding a
                // constant fails to compile until it gets a label here.
                binding.categoryText.text = when (item.category) {
                    VibrationTestItem.Category.SILENT_MODE -> "静音开关"
                    VibrationTestItem.Category.PTT -> "按住说话"
                    VibrationTestItem.Category.GENERAL -> "通用"
                    VibrationTestItem.Category.DURATION -> "时长"
                    VibrationTestItem.Category.INTENSITY -> "强度"
                    VibrationTestItem.Category.PATTERN -> "节奏"
                    VibrationTestItem.Category.FEEDBACK -> "反馈"
                    VibrationTestItem.Category.CUSTOM -> "自定义"
                }

                // The listener is set again on every bind, so a recycled view reports the item it
                // shows now, not one it showed before.
                setOnClickListener { onItemClick(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VibrationTestViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout params are resolved.
        val binding = VibrationTestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VibrationTestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VibrationTestViewHolder, position: Int) {
        // getItem reads from the list ListAdapter currently holds for this position.
        holder.bind(getItem(position))
    }

    companion object DiffCallback : DiffUtil.ItemCallback<VibrationTestItem>() {
        override fun areItemsTheSame(oldItem: VibrationTestItem, newItem: VibrationTestItem): Boolean {
            // Matching ids mark the same row, so an edited item is updated in place instead of
            // being removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VibrationTestItem, newItem: VibrationTestItem): Boolean {
            // Uses VibrationTestItem's equals. When it returns false, the row is bound again
            // through bind.
            return oldItem == newItem
        }
    }
}

/*
 * Shows goods in a RecyclerView. submitList replaces the whole backing list and redraws
 * everything. onCreateViewHolder inflates goods_item and wires its six child views into a
 * GoodsItemBinding by hand. GoodsViewHolder.bind then copies one GoodsInfoItem into those views,
 * and a tap on a row passes that row's item to the optional onItemClick callback.
 */
package app.evririo.ai.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.model.GoodsInfoItem
import app.evririo.ai.obfuscated.AppUtils
import app.evririo.ai.obfuscated.GoodsItemBinding
import app.evririo.ai.wegiht.CustomImageView

class AccessoryGoodsAdapter(
    private val onItemClick: ((GoodsInfoItem) -> Unit)? = null
) : RecyclerView.Adapter<AccessoryGoodsAdapter.GoodsViewHolder>() {

    /**
     * The adapter owns this list; submitList copies elements into it, so later changes to the
     * caller's list do not reach the rows.
     */
    private val items = mutableListOf<GoodsInfoItem>()

    /**
     * No diff is computed, so every row is rebound after the clear and addAll; an empty input
     * leaves zero rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(data: List<GoodsInfoItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    class GoodsViewHolder(private val binding: GoodsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GoodsInfoItem) {
            // Only the first image URL is used; when goodsImgs is null or empty, loadUrl is still
            // called, with an empty string.
            binding.image.loadUrl(item.goodsImgs?.firstOrNull() ?: "")
            binding.name.text = item.goodsName ?: ""
            binding.desc.text = item.goodsDesc ?: ""

            // A null price still shows the currency sign alone; for example a price of 99 shows as
            // ￥99 and null as ￥.
            binding.price.text = "￥${item.price ?: ""}"
            binding.oldPrice.text = "￥${item.oldPrice ?: ""}"
            // The strike-through flag is ORed into the existing flags so other paint flags are
            // kept; it is set on each bind and never cleared.
            binding.oldPrice.paintFlags =
                binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.saleNum.text = "${item.saleNumStr}人付款"

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val view = AppUtils.inflateLayout(parent, "parent", R.layout.goods_item, parent, false)
        // 逐个查找子视图，缺失时抛出带资源名的异常
        var missingId = R.id.image
        // missingId is moved forward just before each lookup, so when a lookup fails it names that
        // view. Lookups run image, desc, name, price, old_price, sale_num in that order, and the
        // first missing one is reported.
        val image = ViewBindings.findChildViewById<CustomImageView>(view, R.id.image)
        if (image != null) {
            missingId = R.id.desc
            val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
            if (desc != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                if (name != null) {
                    missingId = R.id.price
                    val price = ViewBindings.findChildViewById<TextView>(view, R.id.price)
                    if (price != null) {
                        missingId = R.id.old_price
                        val oldPrice = ViewBindings.findChildViewById<TextView>(view, R.id.old_price)
                        if (oldPrice != null) {
                            missingId = R.id.sale_num
                            val saleNum = ViewBindings.findChildViewById<TextView>(view, R.id.sale_num)
                            if (saleNum != null) {
                                // The root view is cast to ConstraintLayout, so goods_item must
                                // have that root type or this cast throws.
                                val binding = GoodsItemBinding(
                                    view as ConstraintLayout,
                                    image,
                                    desc,
                                    name,
                                    price,
                                    oldPrice,
                                    saleNum
                                )
                                return GoodsViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if name is absent, missingId is
        // R.id.name and the message carries its full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        holder.bind(items[position])
        // The click reads items[position] when tapped, using the position captured at bind time;
        // this relies on submitList rebinding every row to stay in step with the list.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(items[position])
        }
    }

    override fun getItemCount(): Int = items.size
}

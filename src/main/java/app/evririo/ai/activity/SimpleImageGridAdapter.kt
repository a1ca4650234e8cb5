/*
 * Displays a grid of image files followed by one trailing "add" cell, capped at ten cells in
 * total. Each image cell loads its file into a CustomImageView with rounded corners, and the add
 * cell calls onAddClick when tapped.
 */
package app.evririo.ai.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.R
import app.evririo.ai.wegiht.CustomImageView

import java.io.File

class SimpleImageGridAdapter(
    private val images: List<File>,
    private val onAddClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val TYPE_IMAGE = 1
    private val TYPE_ADD = 2
    
    /**
     * Example: 3 images give 4 cells, 9 images give 10, and with 10 or more images only the first
     * 10 images are shown and the add cell drops out.
     */
    override fun getItemCount(): Int = (images.size + 1).coerceAtMost(10) // 最多10项
    
    override fun getItemViewType(position: Int): Int {
        // Positions before images.size are image cells; the single position after them is the add
        // cell.
        return if (position < images.size) TYPE_IMAGE else TYPE_ADD
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_IMAGE) {
            ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_grid, parent, false))
        } else {
            AddHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_add, parent, false))
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageHolder) {
            val image = images[position]
            // The corner radius comes from a dimension resource converted to pixels.
            holder.imageView.loadWithCorners(
                image,
                holder.imageView.resources.getDimensionPixelSize(R.dimen.image_corner_radius)
            )
        } else if (holder is AddHolder) {
            // The click listener is set again on every bind, so a recycled add cell always calls
            // the current onAddClick.
            holder.itemView.setOnClickListener {
                onAddClick()
            }
        }
    }
    
    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion throws when the inflated layout has no view with this id.
         */
        val imageView: CustomImageView = itemView.findViewById(R.id.iv_img)!!
    }
    
    class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

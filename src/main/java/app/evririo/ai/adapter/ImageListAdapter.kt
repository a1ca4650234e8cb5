/*
 * Shows a list of image strings, loading each one with Glide into its row's image view.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.evririo.ai.app.BaseRecyclerViewAdapter
import app.evririo.ai.obfuscated.ImageItemBinding
import com.bumptech.glide.Glide

class ImageListAdapter(context: Context) : BaseRecyclerViewAdapter<String>(context) {

    override fun getItemLayout(parent: ViewGroup, viewType: Int): ViewBinding {
        val binding= ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding
    }

    override fun bindData(dataBinding: ViewBinding, data: String, position: Int) {
        val binding = dataBinding as ImageItemBinding

        val item: String = data
        // Each rebind starts a new Glide load into the same view, which replaces any earlier
        // request made for that recycled row.
        Glide.with(context).load(item).into(binding.image)
    }
}

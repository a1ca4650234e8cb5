/*
 * Adapts a list of items to a RecyclerView, laid out as header bindings, then items, then footer
 * bindings. Each list change calls notifyDataSetChanged, so all rows are rebound. getItemViewType
 * encodes headers and footers as type numbers that onCreateViewHolder decodes back to the stored
 * binding, while item types and views come from getViewType and getItemLayout. When the
 * RecyclerView leaves its window, the click listener and header and footer bindings are dropped.
 */
package app.evririo.ai.app

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewAdapter<T>: RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {

    private var onItemClickListener: ((T, Int) -> Unit)? = null
    private val mHeaderViews: ArrayList<ViewBinding> = ArrayList()
    private val mFooterViews: ArrayList<ViewBinding> = ArrayList()
    private val data: MutableList<T> = ArrayList()
    /**
     * Registered only while attached to a RecyclerView; window detach runs release.
     */
    private val windowAttachListener = object : ViewTreeObserver.OnWindowAttachListener {
        override fun onWindowAttached() {}
        override fun onWindowDetached() { release() }
    }
    val layoutInflater: LayoutInflater
    val context: Context

    constructor(context: Context) {
        layoutInflater = LayoutInflater.from(context)
        this.context = context
    }

    constructor(context: Context, data: List<T>) : this(context) {
        setData(data)
    }

    private fun release() {
        onItemClickListener = null
        mHeaderViews.clear()
        mFooterViews.clear()
    }

    fun addData(data: T?) {
        data ?: return
        this.data.add(data)
        notifyDataSetChanged()
    }

    fun addFooterView(v: ViewBinding) {
        mFooterViews.add(v)
        notifyDataSetChanged()
    }

    fun addHeaderView(v: ViewBinding) {
        mHeaderViews.add(v)
        notifyDataSetChanged()
    }

    fun addToFirst(data: T?) {
        data ?: return
        this.data.add(0, data)
        notifyDataSetChanged()
    }

    fun clearAll() {
        data.clear()
        notifyDataSetChanged()
    }

    fun getCount(): Int = data?.size ?: 0

    fun getData(): MutableList<T> = data

    fun getFootersCount(): Int = mFooterViews.size

    fun getHeadersCount(): Int = mHeaderViews.size

    /**
     * Index counts within the item list, not the adapter position; out of range throws.
     */
    fun getItem(position: Int): T {
        getCount()
        return data[position]
    }

    override fun getItemCount(): Int = getCount() + getFootersCount() + getHeadersCount()

    override fun getItemViewType(position: Int): Int {
        val numHeaders = getHeadersCount()
        // Headers get odd types 1111, 1113, ... and footers even types 1112, 1114, ...; with two
        // headers, three items and one footer, positions 0 and 1 give 1111 and 1113, 2 to 4 give
        // getViewType(0..2), and 5 gives 1112.
        if (position < numHeaders) return SHOW_HEADER + position * 2
        val adjPosition = position - numHeaders
        // With no items, every position after the headers is a footer, counted from the first
        // footer.
        if (data == null || data?.size?:0 <= 0 || adjPosition >= data.size) return SHOW_FOOTER + (adjPosition - data.size) * 2
        return getViewType(adjPosition)
    }

    /**
     * Item types should stay below 1111, since larger values with a matching header or footer
     * binding are read as that header or footer.
     */
    open fun getViewType(position: Int): Int = 0

    fun getOnItemClickListener(): ((T, Int) -> Unit)? = onItemClickListener

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.viewTreeObserver.addOnWindowAttachListener(windowAttachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.viewTreeObserver.removeOnWindowAttachListener(windowAttachListener)
    }

    fun remove(data: T?) {
        data ?: return
        this.data.remove(data)
        notifyDataSetChanged()
    }

    fun removeByPosition(position: Int) {
        if (position < data.size) {
            data.removeAt(position)
            notifyDataSetChanged()
        }
    }

    fun replace(position: Int, data: T?) {
        data ?: return
        this.data[position] = data
        notifyDataSetChanged()
    }

    open fun setData(data: List<T>?) {
        this.data.clear()
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not reach it; null just empties it.
        data?.let { this.data.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: ((T, Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val numHeaders = getHeadersCount()
        // Header and footer rows keep their binding as given and get no click listener or bindData
        // call.
        if (position < numHeaders) return
        val adjPosition = position - numHeaders
        if (getCount() == 0 || adjPosition >= getCount()) return
        holder.itemView?.run {
            // The listener is attached only if set at bind time and captures this bind's
            // adjPosition.
            if (onItemClickListener != null) {
                setOnClickListener { onItemClickListener?.invoke(getItem(adjPosition), adjPosition) }
            }
        }
        bindData(holder.mBinding, getItem(adjPosition), adjPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1113 gives header index (1113 - 1111) / 2 = 1; type 1112 fails the header parity
        // test and gives footer index 0.
        val headerIndex = (viewType - SHOW_HEADER) / 2
        val footerIndex = (viewType - SHOW_FOOTER) / 2
        return when {
            viewType >= SHOW_HEADER && (viewType - SHOW_HEADER) % 2 == 0 && headerIndex < mHeaderViews.size -> ViewHolder(mHeaderViews[headerIndex])
            viewType >= SHOW_FOOTER && (viewType - SHOW_FOOTER) % 2 == 0 && footerIndex < mFooterViews.size -> ViewHolder(mFooterViews[footerIndex])
            else -> ViewHolder(getItemLayout(parent, viewType))
        }
    }

    fun addData(data: List<T>?) {
        data ?: return
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    abstract fun bindData(dataBinding: ViewBinding, data: T, position: Int)

    abstract fun getItemLayout(parent: ViewGroup, viewType: Int): ViewBinding

    class ViewHolder(mBinding: ViewBinding): RecyclerView.ViewHolder(mBinding.root) {
        var mBinding: ViewBinding = mBinding
    }

    companion object {
        private const val SHOW_HEADER = 1111
        private const val SHOW_FOOTER = 1112
    }
}

/*
 * Lays out a RecyclerView as a flat list of rows, where each row is either an index into the items
 * or an ad marker. setListData rebuilds the rows through layoutRows and then notifies the view,
 * and getItemViewType and onBindViewHolder both read those rows. The exception is when there are
 * no items and an empty view is set: then the adapter reports a single row that hosts that view.
 * Subclasses supply the layouts, the ad spacing and bindItem. Click listeners are looked up when a
 * click happens, while child ids are read when a row is bound.
 */
package com.obsadex.ringelves.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig

/**
 * A list of T with feed ads between its rows: the first before item firstAdPosition, then one
 * every adInterval items, at most maxAdCount; none while feed ads are removed. Clicks report the
 * item and its index in data.
 */
abstract class BaseListAdAdapter<T>(private val activity: FragmentActivity) :
    RecyclerView.Adapter<BaseListAdViewHolder>() {

    /**
     * data is a read-only view of this same list, so it reflects every later setListData.
     */
    private val items = ArrayList<T>()
    val data: List<T> get() = items

    /** Each row: the index of its item in data, or AD_ROW. */
    private var rows: List<Int> = emptyList()
    private var emptyView: View? = null
    private var onItemClick: ((T, Int) -> Unit)? = null
    private var onChildClick: ((Int, T, Int) -> Unit)? = null
    /**
     * Because this is a set, adding the same id twice still gives each child view one listener.
     */
    private val childClickIds = LinkedHashSet<Int>()

    abstract fun itemLayoutId(): Int
    abstract fun adLayoutId(): Int
    abstract fun firstAdPosition(): Int
    abstract fun maxAdCount(): Int
    abstract fun adInterval(): Int
    abstract fun adContainerId(): Int
    abstract fun bindItem(holder: BaseListAdViewHolder, data: T)

    fun bindRecyclerView(recyclerView: RecyclerView) {
        // A layout manager that is already set is kept; only a missing one is replaced by a
        // default (vertical) LinearLayoutManager.
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    fun setOnItemClick(listener: (data: T, position: Int) -> Unit) {
        onItemClick = listener
    }

    fun addChildClickId(id: Int) {
        childClickIds.add(id)
    }

    fun setOnChildClick(listener: (viewId: Int, item: T, position: Int) -> Unit) {
        onChildClick = listener
    }

    /** Shown in place of the rows while the list is empty. */
    @SuppressLint("NotifyDataSetChanged")
    fun showEmptyView(view: View) {
        emptyView = view
        // The whole list is refreshed because the item count switches between 1 and rows.size.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeEmptyView() {
        emptyView = null
        notifyDataSetChanged()
    }

    /** Replaces the items with list, or adds list after them when append. */
    @SuppressLint("NotifyDataSetChanged")
    fun setListData(list: List<T>?, append: Boolean = false) {
        if (!append) items.clear()
        items.addAll(list.orEmpty())
        // The rows must be rebuilt before notifying, since getItemCount and the binders read them.
        // Appending recomputes the whole layout, so ads stay tied to item indices.
        rows = layoutRows()
        notifyDataSetChanged()
    }

    private fun layoutRows(): List<Int> {
        val result = ArrayList<Int>()
        var ads = 0
        // Example with firstAdPosition 2, adInterval 5, maxAdCount 2 and 13 items: ads go before
        // index 2 and index 7 but not before 12, because the cap is reached. That gives
        // 0,1,AD,2,...,6,AD,7,...,12. An ad only ever precedes an item. adInterval must not be 0
        // once an index reaches firstAdPosition, because the modulo would throw.
        items.indices.forEach { index ->
            val adSlot = index >= firstAdPosition() && (index - firstAdPosition()) % adInterval() == 0
            // removeAdFeed is read only here, so a change to it shows up after the next
            // setListData.
            if (adSlot && ads < maxAdCount() && !ProjectConfig.removeAdFeed) {
                result.add(AD_ROW)
                ads++
            }
            result.add(index)
        }
        return result
    }

    /**
     * The empty view applies only while there are no items; setting it while items exist changes
     * nothing until the list empties.
     */
    private fun showsEmpty() = items.isEmpty() && emptyView != null

    override fun getItemCount(): Int = if (showsEmpty()) 1 else rows.size

    /**
     * The empty case must be tested first: while empty, rows is empty and rows[position] would
     * throw.
     */
    override fun getItemViewType(position: Int): Int = when {
        showsEmpty() -> TYPE_EMPTY
        rows[position] == AD_ROW -> TYPE_AD
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BaseListAdViewHolder(
            when (viewType) {
                // A bare FrameLayout is created here; the caller's empty view is placed into it at
                // bind time.
                TYPE_EMPTY -> FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                TYPE_AD -> inflater.inflate(adLayoutId(), parent, false)
                else -> inflater.inflate(itemLayoutId(), parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: BaseListAdViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_EMPTY -> {
                val container = holder.itemView as FrameLayout
                val view = emptyView ?: return
                // A view can have only one parent, so the empty view is detached from any earlier
                // parent first. If it already sits in this container, nothing is redone.
                if (view.parent !== container) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    container.removeAllViews()
                    container.addView(view)
                }
            }
            TYPE_AD -> {
                val container = holder.itemView.findViewById<ViewGroup>(adContainerId())
                // A recycled ad row keeps its old ad, so the container is cleared before a new
                // feed ad is requested. Outside an AdBaseActivity the container stays empty.
                container.removeAllViews()
                (activity as? AdBaseActivity<*, *>)?.adStartFeed(container)
            }
            else -> {
                // Maps the adapter position back to an item index; in the example above, position
                // 3 is item 2. Click listeners receive this index, not the position.
                val index = rows[position]
                val item = items[index]
                bindItem(holder, item)
                holder.itemView.setOnClickListener { onItemClick?.invoke(item, index) }
                childClickIds.forEach { id ->
                    holder.itemView.findViewById<View>(id)?.setOnClickListener { onChildClick?.invoke(id, item, index) }
                }
            }
        }
    }

    private companion object {
        /**
         * -1 can never be a list index, so it marks ad rows apart from item indices.
         */
        const val AD_ROW = -1
        const val TYPE_ITEM = 0
        const val TYPE_AD = 1
        const val TYPE_EMPTY = 2
    }
}

package com.obsadex.ringelves.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cssq.base.base.AdBaseActivity
import com.xnxzm.xreeringtone.R

/**
 * Loads a feed ad into each ad slot (item type 2, container fl_ad) once it has scrolled into view.
 */
class AdItemVisibleScrollLoadListener(
    private val context: Context,
    private val adapter: BaseQuickAdapter<*, *>
) : RecyclerView.OnScrollListener() {

    /**
     * Data positions (header-adjusted) whose ad was requested; each slot gets at most one request
     * until reset.
     */
    private val loaded = HashSet<Int>()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Runs only when scrolling stops, so slots that were flung past are never loaded.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            // Headers are subtracted so the position indexes adapter.data; headers and NO_POSITION
            // give negative indices, which getOrNull skips.
            val position = recyclerView.getChildAdapterPosition(child) - adapter.headerLayoutCount
            val item = adapter.data.getOrNull(position) as? MultiItemEntity ?: continue
            // add returns false for a slot already loaded.
            if (item.itemType != 2 || !loaded.add(position)) continue
            val container = child.findViewById<ViewGroup>(R.id.fl_ad) ?: continue
            (context as? AdBaseActivity<*, *>)?.adStartFeed(container)
        }
    }

    /** Forgets the loaded slots, for a list that was loaded anew. */
    fun reset() {
        loaded.clear()
    }
}

/*
 * Supplies the footer for a list's load-more feature: getRootView inflates the footer layout, and
 * each getter returns the child view shown for one state (loading, complete, end or failed).
 */
package com.obsadex.ringelves.ui.videoringtone

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.ad.R

class CommonLoadMoreView : BaseLoadMoreView() {

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getRootView(
        parent: ViewGroup
    ): View {
        // The layout comes from a different R class than the ids, so common_list_load_more_layout
        // must contain all four load_more_* ids.
        return parent.getItemView(com.xnxzm.xreeringtone.R.layout.common_list_load_more_layout)
    }

}

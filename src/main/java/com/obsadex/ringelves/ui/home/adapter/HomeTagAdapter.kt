/*
 * Shows the category tags and marks one of them as selected.
 */
package com.obsadex.ringelves.ui.home.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryColBean
import com.xnxzm.xreeringtone.R

/** The tag-list home's vertical list of categories; the chosen one is marked selected. */
class HomeTagAdapter : BaseQuickAdapter<RingGetRingCategoryColBean, BaseViewHolder>(R.layout.item_tag) {
    /**
     * Null until `setSelectedItem` is called, so no row is marked before that.
     */
    private var selected: RingGetRingCategoryColBean? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItem(item: RingGetRingCategoryColBean) {
        selected = item
        // Every row is rebound, so the previously selected row is cleared as well as the new one
        // marked.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: RingGetRingCategoryColBean) {
        holder.setText(R.id.tv_name, item.name)
        // Compared with `==`, so a row counts as selected when it is equal to `selected`.
        holder.itemView.isSelected = item == selected
    }
}

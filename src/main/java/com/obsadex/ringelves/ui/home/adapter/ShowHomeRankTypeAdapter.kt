/*
 * Shows each rank name as the text of one row.
 */
package com.obsadex.ringelves.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzm.xreeringtone.R

/**
 * The rank names of the home's rank strip.
 */
class ShowHomeRankTypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_show_rank) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }
}

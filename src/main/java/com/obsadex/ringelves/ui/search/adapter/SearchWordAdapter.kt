/*
 * Binds each word string to one text cell; the owning screen handles clicks.
 */
package com.obsadex.ringelves.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzm.xreeringtone.R

/**
 * Hot words or history words, one a cell.
 */
class SearchWordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_discovered) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_word, item)
    }
}

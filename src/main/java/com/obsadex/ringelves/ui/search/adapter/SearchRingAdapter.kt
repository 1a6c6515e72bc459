/*
 * Binds each found ringtone to a row with its title, singer and cover. Tapping a row's more button
 * passes that row's bean to onMore.
 */
package com.obsadex.ringelves.ui.search.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.xnxzm.xreeringtone.R

/**
 * The ringtones found; the "more" button calls onMore with the row.
 */
class SearchRingAdapter(private val onMore: (RingGetRingInfoDataBean) -> Unit) :
    BaseQuickAdapter<RingGetRingInfoDataBean, BaseViewHolder>(R.layout.item_search_ring) {

    override fun convert(holder: BaseViewHolder, item: RingGetRingInfoDataBean) {
        // A null title or singer shows as empty text.
        holder.setText(R.id.tv_title, item.title.orEmpty())
            .setText(R.id.tv_singer, item.singer.orEmpty())
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        // Glide is asked to load only a non-empty url.
        if (!item.imgurl.isNullOrEmpty()) Glide.with(cover).load(item.imgurl).into(cover)
        holder.getView<View>(R.id.iv_more).setOnClickListener { onMore(item) }
    }
}

/*
 * Binds each history entity's title, artist, album and length, loads its icon, and reports taps on
 * the more button with the row's position.
 */
package com.obsadex.ringelves.ui.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.db.table.RingHistoryEntity
import com.xnxzm.xreeringtone.R

/**
 * The recently played ringtones; the "more" button calls onMore with the row and its position.
 */
class RecentlyRingAdapter(private val onMore: (RingHistoryEntity, Int) -> Unit) :
    BaseQuickAdapter<RingHistoryEntity, BaseViewHolder>(R.layout.item_recently_ring) {

    override fun convert(holder: BaseViewHolder, item: RingHistoryEntity) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_singer, item.artist)
            .setText(R.id.tv_duration, if (item.duration > 0) "${item.duration / 1000}秒" else "")
            .setText(R.id.tv_desc, item.album)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        // An empty iconUri makes no Glide request at all.
        if (item.iconUri.isNotEmpty()) Glide.with(cover).load(item.iconUri).into(cover)
        holder.getView<android.view.View>(R.id.iv_more).setOnClickListener {
            // Subtracting headerLayoutCount turns the adapter position into an index into data.
            onMore(item, holder.bindingAdapterPosition - headerLayoutCount)
        }
    }
}

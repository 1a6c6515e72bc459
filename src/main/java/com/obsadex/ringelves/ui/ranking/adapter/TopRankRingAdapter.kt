/*
 * Binds the ringtone rows of one rank. Each row shows its place numbered from 1, with the first
 * three places coloured, plus the name, description and cover, and its ad slot is hidden. The more
 * button reports the row's ringtone and its current position to the callback given to the
 * constructor.
 */
package com.obsadex.ringelves.ui.ranking.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.xnxzm.xreeringtone.R

/**
 * The ringtones of one rank with their places (the first three in colour); the "more" button
 * gives the ringtone and its index.
 */
class TopRankRingAdapter(private val onMoreClick: (RingtoneBean, Int) -> Unit) :
    BaseQuickAdapter<RingtoneBean, BaseViewHolder>(R.layout.item_ranking_music) {

    override fun convert(holder: BaseViewHolder, item: RingtoneBean) {
        // The place comes from the item's position in the adapter's data, not from the holder. For
        // example, the third row gives index 2 and shows 3.
        val index = getItemPosition(item)
        holder.getView<TextView>(R.id.tv_index).apply {
            text = "${index + 1}"
            // Indices 0 to 2 take PLACE_COLORS in order. Any other index, -1 included, falls back
            // to grey.
            setTextColor(Color.parseColor(PLACE_COLORS.getOrElse(index) { "#FF9C9C9C" }))
        }
        holder.setText(R.id.tv_music_name, item.musicName)
            .setText(R.id.tv_music_desc, item.desc)
            .setGone(R.id.fl_ad, true)
        val cover = holder.getView<ImageView>(R.id.image_view)
        Glide.with(cover).load(item.iconUrl).centerCrop().error(R.drawable.icon_app_logo).into(cover)
        // The position is looked up when the button is tapped, so it follows the data as it is at
        // that moment.
        holder.getView<View>(R.id.iv_more).setOnClickListener { onMoreClick(item, getItemPosition(item)) }
    }

    private companion object {
        /**
         * Colours for places 1, 2 and 3, in that order.
         */
        val PLACE_COLORS = listOf("#FFE35A5A", "#FF7960C7", "#FFCB9A4B")
    }
}

package com.obsadex.ringelves.ui.ranking.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.repository.bean.RinkingListBean
import com.xnxzm.xreeringtone.R

/**
 * The rank blocks: each shows its name, the cover of its first ringtone and its top three. A tap
 * on a song gives the block's songs, the song and its index; a tap on the block's head gives the
 * blocks and the block's position.
 */
class RankingTypeAdapter(
    private val onItemClick: (list: List<RingGetRingInfoDataBean>, data: RingGetRingInfoDataBean, position: Int) -> Unit,
    private val onBannerClick: (list: List<RinkingListBean>, position: Int) -> Unit
) : BaseQuickAdapter<RinkingListBean, BaseViewHolder>(R.layout.item_ranking_type) {

    override fun convert(holder: BaseViewHolder, item: RinkingListBean) {
        val songs = item.list.orEmpty()
        holder.setText(R.id.tv_name, item.type_name)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        // The block cover is its first song's picture; with no songs, or when the load fails, the
        // app logo shows.
        Glide.with(cover).load(songs.firstOrNull()?.imgurl).centerCrop().error(R.drawable.icon_app_logo).into(cover)
        holder.getView<android.view.View>(R.id.ll_head).setOnClickListener {
            // The position is looked up when the tap happens, so it stays right after the list
            // changes.
            onBannerClick(data, getItemPosition(item))
        }
        // There are always three rows; e.g. a block with two songs shows a blank third row whose
        // tap does nothing.
        listOf(R.id.tv_first, R.id.tv_second, R.id.tv_third).forEachIndexed { index, id ->
            val song = songs.getOrNull(index)
            // e.g. "1  Title - Singer", numbered from 1.
            holder.setText(id, song?.let { "${index + 1}  ${it.title} - ${it.singer}" } ?: "")
            holder.getView<android.view.View>(id).setOnClickListener {
                if (song != null) onItemClick(songs, song, index)
            }
        }
    }
}

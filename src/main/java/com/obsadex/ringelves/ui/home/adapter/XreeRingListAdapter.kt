/*
 * Binds ringtone rows for `BaseListAdAdapter` and supplies the row layout, the ad layout, the ad
 * container id and the ad placement numbers that the base adapter reads. Only `bindItem` fills
 * views; ad rows go into the `viewAd` container of `item_channel_ad`.
 */
package com.obsadex.ringelves.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.obsadex.ringelves.adapter.BaseListAdAdapter
import com.obsadex.ringelves.adapter.BaseListAdViewHolder
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.xnxzm.xreeringtone.R

/**
 * Ringtone rows (cover, title, singer, length, plays, words and the "more" button) with feed ads
 * between them.
 */
class XreeRingListAdapter(activity: FragmentActivity) : BaseListAdAdapter<RingGetRingInfoDataBean>(activity) {

    override fun itemLayoutId(): Int = R.layout.item_free_hot

    override fun adLayoutId(): Int = R.layout.item_channel_ad

    /**
     * These three numbers are handed to the base adapter, which uses them to place and limit the
     * ad rows among the ringtones.
     */
    override fun firstAdPosition(): Int = 1

    override fun maxAdCount(): Int = 3

    override fun adInterval(): Int = 3

    override fun adContainerId(): Int = R.id.viewAd

    override fun bindItem(holder: BaseListAdViewHolder, data: RingGetRingInfoDataBean) {
        val cover = holder.itemView.findViewById<ImageView>(R.id.imageView)
        // A null or failed cover shows the app logo.
        Glide.with(cover).load(data.imgurl).centerCrop().error(R.drawable.icon_app_logo).into(cover)
        holder.itemView.findViewById<TextView>(R.id.tv_music_name).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_singer).text = data.singer
        // The duration gets an "s" suffix; for example, 30 shows as "30s".
        holder.itemView.findViewById<TextView>(R.id.tv_duration).text = "${data.duration}s"
        // The play count gets "次" appended; for example, 1200 shows as "1200次".
        holder.itemView.findViewById<TextView>(R.id.tv_play_count).text = "${data.listencount}次"
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text = data.aword
    }
}

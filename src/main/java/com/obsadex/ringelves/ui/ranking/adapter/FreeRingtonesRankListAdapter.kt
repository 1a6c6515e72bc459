/*
 * Binds ColorRingListItemBean rows for a ringtone ranking list built on BaseListAdAdapter, which
 * receives the item layout, ad layout, ad container id and three numbers through the overrides
 * below. bindItem fills one row with a centre-cropped Glide cover, title, duration, singer and
 * description, and hides the like button when VipTypeChecker asks for that.
 */
package com.obsadex.ringelves.ui.ranking.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obsadex.ringelves.adapter.BaseListAdAdapter
import com.obsadex.ringelves.adapter.BaseListAdViewHolder
import com.obsadex.ringelves.repository.bean.ColorRingListItemBean
import com.bumptech.glide.Glide
import com.xnxzm.xreeringtone.R
import unnamed.VipTypeChecker

class FreeRingtonesRankListAdapter(activity: FragmentActivity) : BaseListAdAdapter<ColorRingListItemBean>(activity) {

    override fun itemLayoutId(): Int {
        return R.layout.item_recently_ring
    }

    override fun adLayoutId(): Int {
        return R.layout.item_channel_ad
    }

    /**
     * Ad placement numbers handed to the base class are first position 1, at most 3 ads, interval
     * 3; HotSingerAdapter uses the same values.
     */
    override fun firstAdPosition(): Int {
        return 1
    }

    override fun maxAdCount(): Int {
        return 3
    }

    override fun adInterval(): Int {
        return 3
    }

    override fun adContainerId(): Int {
        return R.id.viewAd
    }

    override fun bindItem(holder: BaseListAdViewHolder, data: ColorRingListItemBean) {

        holder.itemView.findViewById<ImageView>(R.id.iv_cover).apply {
            Glide.with(this)
                .load(data.imgurl)
                .centerCrop()
                .into(this)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).apply {
            text = data.title
        }
        holder.itemView.findViewById<TextView>(R.id.tv_duration).apply {
            // Duration is shown as seconds, so a duration of 30 reads 30s.
            text = "${data.duration}s"
        }
        holder.itemView.findViewById<TextView>(R.id.tv_singer).apply {
            text = data.singer
        }
        holder.itemView.findViewById<TextView>(R.id.tv_desc).apply {
            text = data.aword
        }
        if (VipTypeChecker.hideLikeButton()) {
            // The nullable lookup lets a layout without iv_like pass without a crash.
            holder.itemView.findViewById<ImageView?>(R.id.iv_like)?.let {
                it.visibility = View.GONE
            }
        }

    }
}

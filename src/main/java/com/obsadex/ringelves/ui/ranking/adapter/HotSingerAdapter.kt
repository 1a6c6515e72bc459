/*
 * Binds Singer rows for a list built on BaseListAdAdapter. Each row shows the singer's img through
 * Glide with a default singer placeholder, plus the name. The overrides give the base class the
 * item and ad layouts, the ad container and the same placement numbers as
 * FreeRingtonesRankListAdapter.
 */
package com.obsadex.ringelves.ui.ranking.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obsadex.ringelves.adapter.BaseListAdAdapter
import com.obsadex.ringelves.adapter.BaseListAdViewHolder
import com.obsadex.ringelves.repository.bean.Singer
import com.bumptech.glide.Glide
import com.xnxzm.xreeringtone.R

class HotSingerAdapter(activity: FragmentActivity) : BaseListAdAdapter<Singer>(activity) {

    override fun itemLayoutId(): Int {
        return R.layout.item_singer
    }

    override fun adLayoutId(): Int {
        return R.layout.item_channel_ad
    }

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

    override fun bindItem(holder: BaseListAdViewHolder, data: Singer) {
        // Glide gets only a placeholder here and no error drawable, unlike the banner adapters.
        Glide.with(holder.itemView)
            .load(data.img)
            .placeholder(R.drawable.ic_default_singer)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_cover))
        holder.itemView.findViewById<TextView>(R.id.tv_name).apply {
            text = data.name
        }
    }

}

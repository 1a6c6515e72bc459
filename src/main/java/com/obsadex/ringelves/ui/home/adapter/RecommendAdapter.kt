/*
 * Binds each recommended ringtone to a centre-cropped cover, its name and its singer.
 */
package com.obsadex.ringelves.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.xnxzm.xreeringtone.R

/** The home's horizontal strip of recommended ringtones: cover, title and singer. */
class RecommendAdapter : BaseQuickAdapter<RingtoneBean, BaseViewHolder>(R.layout.item_home_top_layout) {
    override fun convert(holder: BaseViewHolder, item: RingtoneBean) {
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        // A null or failed cover shows the app logo.
        Glide.with(cover).load(item.iconUrl).centerCrop().error(R.drawable.icon_app_logo).into(cover)
        holder.setText(R.id.tv_name, item.musicName)
        holder.setText(R.id.tv_singer, item.singer)
    }
}

package com.obsadex.ringelves.ui.mine.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.xnxzm.xreeringtone.R

/**
 * Ringtone rows of the favourites and usually-used lists; the "more" button calls onMore with the
 * row and its position in the data.
 */
open class FavoriteRingAdapter(
    layoutId: Int = R.layout.item_home_vp_layout,
    private val onMore: (RingtoneBean, Int) -> Unit
) : BaseQuickAdapter<RingtoneBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: RingtoneBean) {
        holder.setText(R.id.tv_title, item.musicName).setText(R.id.tv_singer, item.singer)
            .setText(R.id.tv_desc, item.desc)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        Glide.with(cover).load(item.iconUrl).error(R.drawable.icon_app_logo).into(cover)
        holder.getView<View>(R.id.iv_more).setOnClickListener {
            // bindingAdapterPosition counts header views, so headerLayoutCount is subtracted to
            // get the index into data. It is read at click time, so it follows moved rows.
            onMore(item, holder.bindingAdapterPosition - headerLayoutCount)
        }
    }
}

/*
 * Binds theme cards from ThemeFreeBannerBeanItem into banner_image_theme rows: category name, a
 * listen count in units of 万, and the small_images picture loaded with Glide.
 */
package com.obsadex.ringelves.ui.ranking.adapter

import android.widget.ImageView
import com.obsadex.ringelves.repository.bean.ThemeFreeBannerBeanItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzm.xreeringtone.R

class FreeImageThemeAdapter : BaseQuickAdapter<ThemeFreeBannerBeanItem, BaseViewHolder>(R.layout.banner_image_theme) {

    override fun convert(holder: BaseViewHolder, item: ThemeFreeBannerBeanItem) {
        holder.setText(R.id.tv_name, item.cate_name)
        val times = item.listentimes.toInt()
        // When the count is zero or negative, the times view is left empty.
        if (times > 0) {
            // Integer division truncates, so 25000 shows as 2万 and any count from 1 to 9999 shows
            // as 0万.
            holder.setText(R.id.times, "${times / 10000}万")
        } else {
            holder.setText(R.id.times, "")
        }
        Glide.with(holder.itemView)
            .load(item.small_images)
            .placeholder(R.drawable.bg_chinese_tools)
            .error(R.drawable.bg_chinese_tools)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
    }
}

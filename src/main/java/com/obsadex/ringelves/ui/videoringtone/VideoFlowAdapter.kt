/*
 * Binds a mixed feed in which item type 1 is a video card and type 2 is an ad slot, for use in a
 * grid with load-more paging. Video cards get their cover image loaded through Glide and their
 * title set from the item's videoBean. Ad slots get their container margins reset only when
 * VipTypeChecker.isVip() is true.
 */
package com.obsadex.ringelves.ui.videoringtone

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xnxzm.xreeringtone.R
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.VipTypeChecker
import unnamed.dpToPx

class VideoFlowAdapter(datas: MutableList<VideoMultiItem>) : BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(datas) ,
    LoadMoreModule {

    init {
        // Type 1 and 2 are the same numbers the hosting grid's span lookup and click handling
        // test, so changing them here means changing them there too.
        addItemType(1, R.layout.classify_item_video_flow)
        addItemType(2, R.layout.item_common_ad_layout)
    }
    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (item.itemType) {
            1 -> {
                // An item with a null videoBean leaves the holder's previous cover and title in
                // place.
                item.videoBean?.let { videoBean ->
                    val ivCover = holder.getView<ImageView>(R.id.iv_cover)

                    Glide.with(context)
                        .load(videoBean.coverImgUrl)
                        .into(ivCover)

                    val tvTitle = holder.getView<TextView>(com.cssq.ad.R.id.tv_title)
                    tvTitle.text = videoBean.title
                }
            }
            2 -> {
                // 广告容器在该模式下只保留左右边距
                val flAd = holder.getView<ViewGroup>(R.id.fl_ad)
                // When isVip() is false the container keeps whatever layout params it already had,
                // and the ad itself is not filled in here.
                if(VipTypeChecker.isVip()) {
                    val adLayoutParams =
                        flAd.layoutParams as ViewGroup.MarginLayoutParams
                    // Leaves 16dp on each side and removes vertical spacing, so the slot sits
                    // flush between neighbouring rows.
                    adLayoutParams.leftMargin = 16.dpToPx()
                    adLayoutParams.rightMargin = 16.dpToPx()
                    adLayoutParams.topMargin = 0
                    adLayoutParams.bottomMargin = 0
                    // The params are assigned back so the view requests a new layout with the
                    // changed margins.
                    flAd.layoutParams = adLayoutParams

                }
            }
        }
    }
}

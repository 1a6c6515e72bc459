/*
 * Binds each home call-video item to a title and a cover image loaded with Glide.
 */
package com.obsadex.ringelves.ui.callvideo.adapter

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.xnxzm.xreeringtone.R

/**
 * The call videos (来电秀) of the home: cover and title.
 */
class CallVideoAdapter(private val fragment: Fragment) :
    BaseQuickAdapter<VideoMultiItem, BaseViewHolder>(R.layout.item_call_video) {

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        // Items without a `videoBean` return here without setting any view.
        val video = item.videoBean ?: return
        holder.setText(R.id.tv_title, video.title.orEmpty())
        // Tying Glide to the fragment means the load follows the fragment's lifecycle.
        Glide.with(fragment).load(video.coverImgUrl).into(holder.getView<ImageView>(R.id.iv_cover))
    }
}

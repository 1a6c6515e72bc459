/*
 * Binds items of view type 1 into TikTokView rows: each bind loads the cover with Glide, queues a
 * preload of the video URL keyed by the row's position in VideoProxyManager, and wires a
 * LikeButton whose toggles go to the single OnLikeChangeListener. When a row leaves the window,
 * its preload task is removed again. The showInfo flag and the current AppVariant style together
 * decide which info and like views are hidden. The base adapter works on a mutable copy of datas,
 * while detach lookups read the constructor list itself.
 */
package com.obsadex.ringelves.ui.play.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.video.TikTokView
import com.obsadex.ringelves.ui.video.VideoProxyManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.like.LikeButton
import com.like.OnLikeListener
import com.xnxzm.xreeringtone.R
import unnamed.AppVariant
import unnamed.ViewUtils

/**
 * The constructor list is copied for the base adapter, and the original reference is kept only for
 * indexing in onViewDetachedFromWindow.
 */
class VideoAdapter(private val datas: List<VideoMultiItem>, private val showInfo: Boolean) :
    BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(datas.toMutableList()) {

    /**
     * Only setOnItemLikeClickListener assigns this; while it is null, like toggles are dropped.
     */
    var listener: OnLikeChangeListener? = null
        private set

    init {
        // 这里的this就是Adapter
        addItemType(1, R.layout.video_item_tik_tok)
        // These ids are registered so that taps on them reach the base adapter's child-click
        // listener instead of being handled here.
        addChildClickViewIds(R.id.tv_call_show, R.id.tv_wallpaper,com.cssq.ad.R.id.tv_close)

    }

    private fun bindVideoItem(holder: BaseViewHolder, videoBean: VideoBean) {
        // Captured once per bind and closed over by the like callbacks, so they report the
        // position as of this bind.
        val itemPosition = holder.layoutPosition
        val tiktokView = holder.getView<TikTokView>(R.id.tiktok_View)
        val likeColumn = holder.getView<View>(com.cssq.base.R.id.ll)
        val viewThumb = tiktokView.findViewById<ImageView>(R.id.iv_thumbnail)
        // With showInfo false, the like column is hidden in every style; the info-layout and
        // info-card styles also hide llInfo, and the split-info style also hides ll1.
        if (!showInfo) {
            if (AppVariant.isInfoLayoutStyle() ||AppVariant.isInfoCardStyle()){
                ViewUtils.hide(likeColumn)
                val llInfo = holder.itemView.findViewById<View>(R.id.llInfo)
                ViewUtils.hide(llInfo)
            }else if(AppVariant.isSplitInfoStyle()){
                ViewUtils.hide(likeColumn)
                val actionRow = holder.itemView.findViewById<View>(R.id.ll1)
                ViewUtils.hide(actionRow)
            }else{
                ViewUtils.hide(likeColumn)
            }
        }
        VideoProxyManager.getInstance(context).addPreloadTask(videoBean.videoUrl, itemPosition)
        Glide.with(context).load(videoBean.coverImgUrl).into(viewThumb)
        holder.itemView.tag = holder
        // 设置标题和点赞状态
        val nameTextView = holder.itemView.findViewById<TextView>(com.cssq.ad.R.id.tv_name)
        // This is a safe call because the inflated layout may not contain tv_name.
        nameTextView?.text = videoBean.title

        val btnLike = holder.getView<LikeButton>(R.id.btn_like)
        // isCollect is a string, and the button is liked only when it parses to exactly 1: "1"
        // gives true, while "0", "yes" or null give false.
        btnLike.isLiked = videoBean.isCollect?.let {
            it.toIntOrNull() == 1
        } ?: false

        // This is reassigned on every bind, so a recycled holder drops the callback of its
        // previous item.
        btnLike.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                listener?.onLikeChanged(true, itemPosition)
            }

            override fun unLiked(likeButton: LikeButton) {
                listener?.onLikeChanged(false, itemPosition)
            }
        })

        val likeNumView = holder.getView<TextView>(R.id.tv_like_num)
        likeNumView.text = videoBean.collectCount.toString()

        tiktokView.setOnClickListener { v -> onVideoClick(v) }
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (holder.itemViewType) {
            1 -> {
                val videoBean = item.videoBean
                // Type-1 items must carry a videoBean; a null one throws here.
                bindVideoItem(holder, videoBean!!)
            }

            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // runCatching absorbs failures such as a layoutPosition of -1 or one past the end of
        // datas, so detaching never throws from here.
        runCatching {
            val itemPosition = holder.layoutPosition
            datas[itemPosition].videoBean?.let {
                // 停止该视频的预加载
                VideoProxyManager.getInstance(context).removePreloadTask(it.videoUrl)
            }
        }
    }

    fun setOnItemLikeClickListener(listener: OnLikeChangeListener?){
        this.listener = listener
    }

    interface OnLikeChangeListener{
        /***
         * 用户点赞或取消点赞时的回调
         * @param isChecked 当前是否是处于选中的状态
         */
        fun onLikeChanged(isChecked:Boolean,position: Int)
    }

    private fun onVideoClick(v: View) {
        // 点击视频不做处理
    }
}

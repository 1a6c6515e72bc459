/*
 * Shows the videos from the "videoList" extra as vertical full-screen pages in a ViewPager2,
 * starting at "videoIndex". Playback follows the page-change callback: each newly selected page
 * first stops every bound TikTokView and then plays its own video through the proxy URL. Adapter
 * callbacks send like toggles to a collect request, and child buttons to the call preview, the
 * wallpaper setter or finish. pageView, play and onDestroy all reach the pages through the
 * RecyclerView that ViewPager2 keeps as its child 0.
 */
package com.obsadex.ringelves.ui.videoringtone.tiktok.ui

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityTikTokBinding
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.callvideo.CallPreviewActivity
import com.obsadex.ringelves.ui.play.adapter.VideoAdapter
import com.obsadex.ringelves.ui.video.TikTokView
import com.obsadex.ringelves.ui.video.VideoProxyManager
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.handleFailure
import unnamed.ringCollectRingRequest

/**
 * The videos of a list, full screen, one page each: the shown one plays; like collects it,
 * 来电秀 previews it behind the call screen, 设为壁纸 makes its cover the phone's wallpaper.
 */
class TikTokActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityTikTokBinding>() {

    /**
     * Adapter positions index this list directly, so it must keep the same order and length as the
     * adapter's items.
     */
    private lateinit var videos: ArrayList<VideoBean>
    private lateinit var adapter: VideoAdapter

    override fun getLayoutId(): Int = R.layout.activity_tik_tok

    override fun initView() {
        // From API 33 the typed overload is used, and below it the deprecated untyped one. A
        // missing extra gives an empty list, so the pager has no pages.
        @Suppress("DEPRECATION")
        videos = (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableArrayListExtra("videoList", VideoBean::class.java)
        else intent.getParcelableArrayListExtra("videoList")) ?: ArrayList()
        // map keeps a one-to-one order, so adapter position n is videos[n].
        adapter = VideoAdapter(videos.map { VideoMultiItem(it, 1) }, true)
        adapter.setOnItemLikeClickListener(object : VideoAdapter.OnLikeChangeListener {
            // Checking the like collects the video at position, and unchecking it uncollects.
            override fun onLikeChanged(isChecked: Boolean, position: Int) = collect(position, isChecked)
        })
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The preview gets the whole list plus the tapped position, not just one video.
                R.id.tv_call_show -> CallPreviewActivity.start(this, position, videos)
                R.id.tv_wallpaper -> setCoverAsWallpaper(position)
                com.cssq.ad.R.id.tv_close -> finish()
            }
        }
        mDataBinding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        mDataBinding.viewPager.adapter = adapter
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posting defers play until after the pager lays out the new page, so pageView can
                // find its holder. Called directly, the holder may not be bound yet, pageView
                // would return null, and nothing would play.
                mDataBinding.viewPager.post { play(position) }
            }
        })
        mDataBinding.viewPager.setCurrentItem(intent.getIntExtra("videoIndex", 0), false)
    }

    override fun initDataObserver() {
    }

    /**
     * Returns null when the page at position is not currently bound to a view holder.
     */
    private fun pageView(position: Int): TikTokView? {
        val list = mDataBinding.viewPager.getChildAt(0) as RecyclerView
        return (list.findViewHolderForAdapterPosition(position) as? BaseViewHolder)?.getView(R.id.tiktok_View)
    }

    private fun play(position: Int) {
        val list = mDataBinding.viewPager.getChildAt(0) as RecyclerView
        // Stops every attached page, including neighbours the RecyclerView keeps off screen, so
        // only the selected page plays.
        for (i in 0 until list.childCount) list.getChildAt(i).findViewById<TikTokView>(R.id.tiktok_View)?.stop()
        pageView(position)?.play(VideoProxyManager.getInstance(this).getPlayUrl(videos[position].videoUrl))
    }

    private fun collect(position: Int, collect: Boolean) {
        // A video without an id sends no request.
        val id = videos[position].id ?: return
        lifecycleScope.launch {
            ApiClient.request {
                // isCollect is 1 for a collect and 2 for an uncollect; for example, unchecking the
                // like sends isCollect 2. Only failures are handled.
                ringCollectRingRequest(hashMapOf("id" to id, "type" to 2, "isCollect" to if (collect) 1 else 2))
            }.handleFailure()
        }
    }

    private fun setCoverAsWallpaper(position: Int) {
        // Glide decodes the cover to a Bitmap and delivers it to this target, whose load is tied
        // to the activity's lifecycle.
        Glide.with(this).asBitmap().load(videos[position].coverImgUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // setBitmap may throw; runCatching turns any exception into the failure toast
                // instead of a crash.
                runCatching { WallpaperManager.getInstance(this@TikTokActivity).setBitmap(resource) }
                    .onSuccess { ToastUtil.showShort("壁纸设置成功") }
                    .onFailure { ToastUtil.showShort("壁纸设置失败") }
            }

            // Nothing to release: the bitmap is handed to WallpaperManager, not kept in a view.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * The safe cast skips the stop loop instead of throwing if child 0 is not a RecyclerView.
     */
    override fun onDestroy() {
        (mDataBinding.viewPager.getChildAt(0) as? RecyclerView)?.let { list ->
            for (i in 0 until list.childCount) list.getChildAt(i).findViewById<TikTokView>(R.id.tiktok_View)?.stop()
        }
        super.onDestroy()
    }
}

/*
 * Plays one video from a list full screen behind a mock incoming-call screen. `start` packs the
 * list and a position into the intent. `initView` unpacks them, finishes if the position finds no
 * video, and otherwise plays the video through the proxy's URL. `onDestroy` stops playback.
 */
package com.obsadex.ringelves.ui.callvideo

import android.content.Context
import android.content.Intent
import android.os.Build
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityCallPreviewBinding
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.video.VideoProxyManager
import com.xnxzm.xreeringtone.R

/**
 * 来电秀 preview: the chosen video plays full screen behind an incoming-call screen.
 */
class CallPreviewActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityCallPreviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_call_preview

    override fun initView() {
        // API 33 and later use the typed getter; older versions use the deprecated untyped one. A
        // missing extra becomes an empty list.
        @Suppress("DEPRECATION")
        val videos = (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableArrayListExtra("videos", VideoBean::class.java)
        else intent.getParcelableArrayListExtra("videos")) ?: ArrayList()
        // A position outside the list, or an empty list, closes the screen before anything is
        // shown; for example, position 3 with 2 videos finishes.
        val video = videos.getOrNull(intent.getIntExtra("position", 0)) ?: return finish()
        mDataBinding.tvVideoTitle.text = video.title
        // The video URL is passed through `VideoProxyManager` first, and the view plays whatever
        // URL that returns.
        mDataBinding.tiktokView.play(VideoProxyManager.getInstance(this).getPlayUrl(video.videoUrl))
        mDataBinding.tvHangUp.setOnClickListener { finish() }
        // Both call buttons only close the preview.
        mDataBinding.tvAnswer.setOnClickListener { finish() }
    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        // Playback is stopped before the base class tears the activity down.
        mDataBinding.tiktokView.stop()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, position: Int, videos: ArrayList<VideoBean>) {
            context.startActivity(
                Intent(context, CallPreviewActivity::class.java).putExtra("position", position)
                    .putParcelableArrayListExtra("videos", videos)
            )
        }
    }
}

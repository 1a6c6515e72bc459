/*
 * A frame layout that plays one video at a time over a cover image. play() replaces any current
 * video with a new VideoView added beneath the other children, loops it, and hides the cover once
 * it is prepared. stop() stops and removes the video and shows the cover again.
 */
package com.obsadex.ringelves.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.xnxzm.xreeringtone.R

/**
 * A full-screen video: the cover (iv_thumbnail) shows until the video plays.
 */
class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var videoView: VideoView? = null

    /** Plays url, looping; the cover hides once the video starts. */
    fun play(url: String) {
        // Each play starts clean: the old VideoView is stopped and removed first.
        stop()
        val video = VideoView(context)
        // Index 0 puts the video beneath the existing children, so the cover stays on top until
        // hidden.
        addView(video, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        video.setOnPreparedListener { player ->
            player.isLooping = true
            // The cover is looked up by id; if there is none, nothing is hidden.
            findViewById<ImageView>(R.id.iv_thumbnail)?.visibility = View.GONE
        }
        video.setVideoPath(url)
        video.start()
        videoView = video
    }

    fun stop() {
        videoView?.let {
            it.stopPlayback()
            removeView(it)
        }
        videoView = null
        findViewById<ImageView>(R.id.iv_thumbnail)?.visibility = View.VISIBLE
    }
}

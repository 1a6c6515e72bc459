/*
 * Wires the shared now-playing layout to a snow.player PlayerViewModel. Each LiveData of the model
 * is observed with the activity as lifecycle owner and written into its view, and each control
 * calls back into the same model. bind must run after the layout is inflated, because every view
 * is looked up in root by id when needed. The seek bar is both fed by progress updates and read
 * for user drags, and the mode button cycles through three modes.
 */
package com.obsadex.ringelves.ui.play

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.obsadex.ringelves.ui.play.dialog.BottomSetTimerDialog
import com.xnxzm.xreeringtone.R
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel

/**
 * The now-playing controls of the player screens (layout_player_panel): the playing item, its
 * progress, play/pause, previous/next, the play mode and the sleep timer.
 */
class PlayerPanel(
    private val activity: FragmentActivity,
    private val root: View,
    private val playerViewModel: PlayerViewModel
) {
    /**
     * Throws when root lacks the id, so the layout must contain every view that bind uses.
     */
    private fun <T : View> view(id: Int): T = root.findViewById<T>(id)!!

    fun bind() {
        val seekBar = view<SeekBar>(R.id.seek_bar)
        playerViewModel.playingMusicItem.observe(activity) { item ->
            view<TextView>(R.id.tv_title).text = item?.title.orEmpty()
            view<TextView>(R.id.tv_singer).text = item?.artist.orEmpty()
            val cover = view<ImageView>(R.id.iv_cover)
            // An empty or missing icon leaves the cover showing its previous image.
            if (!item?.iconUri.isNullOrEmpty()) Glide.with(cover).load(item?.iconUri).into(cover)
        }
        playerViewModel.playing.observe(activity) {
            view<TextView>(R.id.tv_play).text = if (it) "暂停" else "播放"
        }
        playerViewModel.getDuration().observe(activity) {
            seekBar.max = it
            view<TextView>(R.id.tv_duration).text = formatTime(it)
        }
        playerViewModel.getPlayProgress().observe(activity) {
            seekBar.progress = it
            view<TextView>(R.id.tv_progress).text = formatTime(it)
        }
        // SINGLE_ONCE is shown here, but the mode button never selects it; PLAYLIST_LOOP and a
        // null mode both read 列表循环.
        playerViewModel.getPlayMode().observe(activity) {
            view<TextView>(R.id.tv_mode).text = when (it) {
                PlayMode.LOOP -> "单曲循环"
                PlayMode.SHUFFLE -> "随机播放"
                PlayMode.SINGLE_ONCE -> "单曲播放"
                else -> "列表循环"
            }
        }
        playerViewModel.getSleepTimerStarted().observe(activity) {
            view<TextView>(R.id.tv_timer).text = if (it) "定时中" else "定时"
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek; progress set by the observer above also fires this
                // callback and must not feed back into the player.
                if (fromUser) playerViewModel.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        view<View>(R.id.tv_prev).setOnClickListener { playerViewModel.skipToPrevious() }
        view<View>(R.id.tv_play).setOnClickListener { playerViewModel.playPause() }
        view<View>(R.id.tv_next).setOnClickListener { playerViewModel.skipToNext() }
        view<View>(R.id.tv_mode).setOnClickListener {
            playerViewModel.setPlayMode(
                when (playerViewModel.getPlayMode().value) {
                    PlayMode.PLAYLIST_LOOP -> PlayMode.LOOP
                    PlayMode.LOOP -> PlayMode.SHUFFLE
                    else -> PlayMode.PLAYLIST_LOOP
                }
            )
        }
        view<View>(R.id.tv_timer).setOnClickListener {
            // A null started value counts as not started.
            BottomSetTimerDialog(playerViewModel.getSleepTimerStarted().value == true)
                .show(activity.supportFragmentManager, BottomSetTimerDialog::class.java.simpleName)
        }
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives 02:05, and 3725000 ms gives 62:05.
     */
    private fun formatTime(ms: Int): String = "%02d:%02d".format(ms / 60000, ms / 1000 % 60)
}

/*
 * Exercises PlayMusicActivity with the snow.player PlayerViewModel and no server. The three local
 * items are registered with ShadowMediaPlayer as ten-second media, and start() binds the view
 * model through PlayerBinder, sets playlist-loop mode, cancels the sleep timer and plays item 0.
 * Time moves only when the main looper is idled for whole seconds, which lets the tests check what
 * follows the end of a track and when the sleep timer runs out.
 */
package com.obsadex.ringelves.ui.play

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.xnxzm.xreeringtone.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.PlayMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerBinder

@RunWith(RobolectricTestRunner::class)
class PlayMusicActivityTest {

    /**
     * Three items with ids id1 to id3 and titles 铃声1 to 铃声3.
     */
    private val items = (1..3).map {
        MusicItem.Builder().setMusicId("id$it").setTitle("铃声$it").setArtist("歌手$it")
            .setUri("http://localhost/files/tone$it.wav").build()
    }

    /**
     * idleFor runs each main-looper task that falls due within the given span, moving the shadow
     * clock forward.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Before
    fun media() {
        items.forEach {
            // MediaInfo(10_000, 100) gives each uri a 10,000 ms duration and a 100 ms preparation
            // delay, so a track ends about ten seconds after it starts.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.uri), ShadowMediaPlayer.MediaInfo(10_000, 100))
        }
    }

    private fun start(): Pair<PlayMusicActivity, PlayerViewModel> {
        val activity = Robolectric.buildActivity(PlayMusicActivity::class.java).setup().get()
        // Taken from the activity's ViewModelProvider, which returns the instance the activity
        // gets for the same class.
        val vm = ViewModelProvider(activity)[PlayerViewModel::class.java]
        PlayerBinder.bind(activity, vm)
        // Mode and timer are set before the playlist, so each test starts in playlist loop with no
        // timer running.
        vm.setPlayMode(PlayMode.PLAYLIST_LOOP)
        vm.cancelSleepTimer()
        // Starts at index 0 and plays at once, so after one second 铃声1 is playing.
        vm.setPlaylist(Playlist.Builder().appendAll(items).build(), 0, true)
        idle(1)
        return activity to vm
    }

    private fun title(activity: PlayMusicActivity) = activity.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun aPlaylistPlaysItsFirstItemAndNextMovesOn() {
        val (activity, vm) = start()
        assertEquals("铃声1", title(activity))
        assertEquals(true, vm.playing.value)
        activity.findViewById<View>(R.id.tv_next).performClick()
        idle(1)
        assertEquals("铃声2", title(activity))
    }

    @Test
    fun playModeDecidesWhatFollowsTheEnd() {
        val (activity, vm) = start()
        // Ten seconds is one item's length, so 铃声1 ends and playlist loop moves on to 铃声2.
        idle(10)
        assertEquals("铃声2", title(activity))
        // One tap moves the mode from playlist loop to single loop.
        activity.findViewById<View>(R.id.tv_mode).performClick()
        assertEquals(PlayMode.LOOP, vm.getPlayMode().value)
        assertEquals("单曲循环", activity.findViewById<TextView>(R.id.tv_mode).text.toString())
        // Eleven seconds covers a full ten-second play plus the preparation delay, and single loop
        // starts 铃声2 again.
        idle(11)
        assertEquals("铃声2", title(activity))
    }

    @Test
    fun theSleepTimerPausesPlaybackWhenItRunsOut() {
        val (activity, vm) = start()
        // Single loop keeps one track repeating, so nothing but the timer stops playback.
        vm.setPlayMode(PlayMode.LOOP)
        activity.findViewById<View>(R.id.tv_timer).performClick()
        idle(1)
        // The timer dialog is the newest fragment, and its options are TextViews inside
        // ll_options.
        val dialog = activity.supportFragmentManager.fragments.last().requireView()
        val options = dialog.findViewById<android.view.ViewGroup>(R.id.ll_options)
        (0 until options.childCount).map { options.getChildAt(it) as TextView }
            .first { it.text == "10分钟" }.performClick()
        idle(1)
        assertEquals(true, vm.getSleepTimerStarted().value)
        assertEquals("定时中", activity.findViewById<TextView>(R.id.tv_timer).text.toString())
        // After nine of the ten minutes playback is still going.
        idle(9 * 60)
        assertEquals(true, vm.playing.value)
        // Sixty-one more seconds passes the ten-minute mark, and the timer pauses playback and
        // clears its started flag.
        idle(61)
        assertFalse(vm.playing.value!!)
        assertTrue(vm.getSleepTimerStarted().value == false)
    }
}

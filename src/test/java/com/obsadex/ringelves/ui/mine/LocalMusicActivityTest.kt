/*
 * Fills Robolectric's MediaStore with two songs before each test. It then checks that the local
 * music and local ringtone screens list them, that a tap hands a song to the player and opens the
 * play screen, that a refused audio permission leaves the list empty, and that a song can become
 * the call ringtone. The helpers read rows from the RecyclerView by song title through the
 * adapter's data, so each test first waits until both songs are loaded. The audio permission is
 * granted per test, and the refused case leaves that grant out.
 */
package com.obsadex.ringelves.ui.mine

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.ui.mine.activity.LocalMusicActivity
import com.obsadex.ringelves.ui.mine.activity.LocalityBillActivity
import com.obsadex.ringelves.ui.play.activity.PlayLocalMusicActivity
import com.obsadex.ringelves.ui.play.dialog.BottomSetRingDialog
import com.obsadex.ringelves.util.LocalSong
import com.obsadex.ringelves.withText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import snow.player.lifecycle.PlayerViewModel
import java.io.File

/** The device's music (Robolectric's MediaStore) in 本地音乐. */
@RunWith(RobolectricTestRunner::class)
class LocalMusicActivityTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun addSongs() {
        // Durations are in milliseconds: 185_000 is 185 s, shown as 03:05; 62_500 is 62.5 s, shown
        // as 01:02 with the half second dropped.
        addSong("夜曲", "周杰伦", 185_000)
        addSong("晴天", "周杰伦", 62_500)
        // Every source the shadow player opens reports a 60 000 ms length and no preparation
        // delay, so playback can start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    private fun addSong(title: String, artist: String, durationMs: Int) {
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, "$title.mp3")
            put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg")
            put(MediaStore.Audio.Media.TITLE, title)
            put(MediaStore.Audio.Media.ARTIST, artist)
            put(MediaStore.Audio.Media.DURATION, durationMs)
        }
        // MediaStore assigns the file path itself, so it is read back from the DATA column before
        // a file is written there.
        val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)!!
        val path = context.contentResolver.query(uri, arrayOf(MediaStore.Audio.Media.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        // A real 256-byte file is written at that path, creating its folders first, so the entry
        // points at content that exists.
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(256) { 1 })
    }

    private fun open(): Pair<LocalMusicActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(LocalMusicActivity::class.java).setup().get()
        return activity to activity.findViewById(R.id.recycler_view_bell_list)
    }

    /**
     * Reads the rows straight from the quick adapter's data list; the cast assumes the list holds
     * LocalSong items.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.songs() = (adapter as BaseQuickAdapter<LocalSong, *>).data

    /**
     * Finds the laid-out row for a title. An unknown title gives index -1, which yields no view
     * holder, and the !! then throws.
     */
    private fun RecyclerView.row(title: String): View =
        findViewHolderForAdapterPosition(songs().indexOfFirst { it.song == title })!!.itemView

    @Test
    fun theDeviceSongsAreListedAndATapPlaysOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val (activity, list) = open()
        idleUntil { list.songs().size == 2 }
        for ((title, length) in listOf("夜曲" to "03:05", "晴天" to "01:02")) {
            assertNotNull(list.row(title).withText(title))
            assertNotNull(list.row(title).withText(length))
        }

        list.row("晴天").performClick()
        assertEquals(PlayLocalMusicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val playing = PlayerViewModel().playingMusicItem.value!!
        assertEquals("晴天", playing.title)
        // The playing item's uri is expected to equal the song's file path as the list holds it.
        assertEquals(list.songs().first { it.song == "晴天" }.path, playing.uri)
    }

    @Test
    fun theLocalRingtoneScreenListsThemToo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val activity = Robolectric.buildActivity(LocalityBillActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_bell_list)
        idleUntil { list.songs().size == 2 }
        assertEquals(setOf("夜曲", "晴天"), list.songs().map { it.song }.toSet())
    }

    @Test
    fun withThePermissionRefusedTheListStaysEmpty() {
        val (activity, list) = open()
        idle()
        val explanation = ShadowDialog.getLatestDialog()
        assertTrue(explanation.isShowing)
        val request = shadowOf(activity).lastRequestedPermission
        // Without a grant the screen shows an explanation dialog and requests READ_MEDIA_AUDIO
        // alone.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // The denial's handling gets real time plus five rounds of idling before the dialog and
        // the list are checked.
        repeat(5) { Thread.sleep(50); idle(100) }
        assertFalse(explanation.isShowing)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aDeviceSongCanBeMadeTheCallRingtone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Writing the system ringtone needs the write-settings app op to be allowed for this app.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        val (activity, list) = open()
        idleUntil { list.songs().size == 2 }

        list.row("夜曲").findViewById<View>(R.id.iv_more).performClick()
        idle()
        ShadowDialog.getLatestDialog().clickText("设铃声")
        idle(300)
        // The ringtone dialog is a fragment; the last one added is taken in case an earlier one is
        // still attached.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BottomSetRingDialog>().last().requireView()
        dialog.findViewById<View>(R.id.rl_call).performClick()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil { RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE) != null }
        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)!!
        // The path of the default call ringtone must be the chosen song's file path.
        assertEquals(list.songs().first { it.song == "夜曲" }.path, ringtone.path)
    }
}

/*
 * Robolectric tests of a ringtone's more menu in RecentlyRingActivity, with one server ringtone
 * put into the recently played list before each test. openMenu clicks the more icon of the first
 * non-header row and waits for a new dialog. setRingAs goes on from that menu to
 * BottomSetRingDialog, picks an option and confirms. The write-settings app op is allowed in
 * start() and denied in one test. Results are read back from RingtoneManager defaults, toasts,
 * started intents, the server's ring info and DownRingCounter.
 */
package com.obsadex.ringelves.ui.menu

import android.app.AppOpsManager
import android.content.Context
import android.media.RingtoneManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.playAll
import com.obsadex.ringelves.serverRing
import com.obsadex.ringelves.withText
import com.obsadex.ringelves.ui.mine.activity.CurrentRingActivity
import com.obsadex.ringelves.ui.mine.activity.DownloadRingActivity
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.play.dialog.BottomSetRingDialog
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.obsadex.ringelves.dialog.ShareDialog
import org.greenrobot.eventbus.EventBus
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import unnamed.DownRingCounter
import unnamed.ringInfoRequest

/** The "more" menu of a ringtone, opened from recently played. */
@RunWith(RobolectricTestRunner::class)
class RingtoneMenuTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * Kept so one test can recreate the activity and read the new instance.
     */
    private lateinit var controller: ActivityController<RecentlyRingActivity>
    private lateinit var activity: RecentlyRingActivity
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Allowed by default so setting a ringtone can write the system defaults.
        allowWriteSettings(AppOpsManager.MODE_ALLOWED)
        // Playing the ringtone first puts one row into the recently played list.
        playAll(listOf(serverRing("1004", "来电请接听", "tone4.wav")))
        controller = Robolectric.buildActivity(RecentlyRingActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    /** Opens the menu of the first row and waits for its collected state. */
    private fun openMenu() = ShadowDialog.getLatestDialog().let { previous ->
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Headers come before the data rows, so the first ringtone sits at headerLayoutCount; with
        // one header that is position 1.
        list.findViewHolderForAdapterPosition(activity.adapter!!.headerLayoutCount)!!.itemView
            .findViewById<View>(R.id.iv_more).performClick()
        // The dialog taken before the click is compared by identity, so an older dialog is never
        // taken for the new menu.
        idleUntil { ShadowDialog.getLatestDialog() !== previous }
        // Returns the new menu after a further 500 of idling, so its collected state has loaded.
        ShadowDialog.getLatestDialog().also { idle(500) }
    }

    private fun setRingAs(option: Int) {
        openMenu().clickText("设铃声")
        idle(300)
        // last() takes the most recently added BottomSetRingDialog. requireView throws if its view
        // does not exist yet, which is why idle(300) comes first.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BottomSetRingDialog>().last().requireView()
        dialog.findViewById<View>(option).performClick()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
    }

    private fun allowWriteSettings(mode: Int) {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Sets the mode for this app's uid and package on the shadow AppOpsManager, which decides
        // whether writing settings is allowed.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context.packageName, mode)
    }

    /**
     * Null when no default has been set for that type.
     */
    private fun defaultUri(type: Int) = RingtoneManager.getActualDefaultRingtoneUri(context, type)

    @Test
    fun settingTheCallAndAlarmRingtoneDownloadsItAndMakesItTheDefault() {
        setRingAs(R.id.rl_call)
        idleUntil { defaultUri(RingtoneManager.TYPE_RINGTONE) != null }
        val ringtone = defaultUri(RingtoneManager.TYPE_RINGTONE)!!
        // The default must point to a downloaded, non-empty file whose name contains the ringtone
        // id 1004 followed by "_".
        assertTrue(ringtone.toString().contains("1004_"))
        assertTrue(java.io.File(ringtone.path!!).length() > 0)
        // The call option must leave the alarm unset.
        assertNull(defaultUri(RingtoneManager.TYPE_ALARM))

        setRingAs(R.id.rl_clock)
        idleUntil { defaultUri(RingtoneManager.TYPE_ALARM) != null }
        // The alarm option reuses the same downloaded file, so both defaults hold the same URI.
        assertEquals(ringtone, defaultUri(RingtoneManager.TYPE_ALARM))

        // the device's media player reads any sound
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        val current = Robolectric.buildActivity(CurrentRingActivity::class.java).setup().get()
        assertTrue(current.findViewById<TextView>(R.id.ring_name).text.contains("来电请接听"))
        assertTrue(current.findViewById<TextView>(R.id.alarm_name).text.contains("来电请接听"))
        // Only the call and alarm ringtones were set, so the notification name must not show the
        // ringtone.
        assertTrue(!current.findViewById<TextView>(R.id.notification_name).text.contains("来电请接听"))
    }

    @Test
    fun withoutThePermissionToChangeSettingsNothingIsSetAndTheUserIsSentToGrantIt() {
        // With the op denied, the set-ring flow must stop before any default is written.
        allowWriteSettings(AppOpsManager.MODE_ERRORED)
        setRingAs(R.id.rl_call)
        assertEquals("请先允许修改系统设置", ShadowToast.getTextOfLatestToast())
        // The app opens the system screen for granting write settings.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertNull(defaultUri(RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun theSetRingDialogClosesWhenTheScreenIsRecreated() {
        openMenu().clickText("设铃声")
        idle(300)
        // After recreation no BottomSetRingDialog may come back in the new activity's fragment
        // manager.
        controller.recreate()
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is BottomSetRingDialog })
    }

    @Test
    fun sharingCopiesTheLinkAndTheClosedSheetNoLongerListens() {
        openMenu().clickText("分享")
        // The cast throws if the latest dialog is not a ShareDialog.
        val share = ShadowDialog.getLatestDialog() as ShareDialog
        share.findViewById<View>(R.id.iv_copy)!!.performClick()
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
        assertFalse(share.isShowing)
        // Closing the sheet must also unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(share))
    }

    @Test
    fun theCarrierRefusesARingBackToneAndTheAppShowsItsAnswer() {
        openMenu().clickText("设彩铃")
        // The toast shows the carrier's refusal of the ring-back tone.
        assertEquals("设置失败：当前号码未开通彩铃业务", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun collectingMarksTheRingtoneOnTheServerAndTheMenuShowsIt() {
        openMenu().clickText("收藏")
        idleUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // Reads the ring info straight from the server for id 1004; isCollect "1" means it was
        // collected.
        val onServer = runBlocking { ringInfoRequest(hashMapOf("id" to "1004")).data!!.data!!.isCollect }
        assertEquals("1", onServer)

        // A reopened menu builds a fresh adapter, which must report the collected state.
        val menu = openMenu()
        val adapter = menu.window!!.decorView.findViewById<RecyclerView>(R.id.recycler_view).adapter as MoreSheetAdapter
        idleUntil { adapter.isCollected() }
        assertTrue(adapter.isCollected())
        // Clicking the collected entry undoes the collection, confirmed by its own toast.
        menu.clickText("已收藏")
        idleUntil { ShadowToast.getTextOfLatestToast() == "取消收藏成功" }
    }

    @Test
    fun aDownloadIsListedInMyDownloadsWithItsCount() {
        openMenu().clickText("下载")
        // One download raises the counter to 1.
        idleUntil { DownRingCounter.getCount() == 1 }
        val downloads = Robolectric.buildActivity(DownloadRingActivity::class.java).setup().get()
        // The title shows the download count in brackets.
        assertEquals("我的下载(1)", downloads.findViewById<TextView>(R.id.tv_title).text.toString())
        // Lets the list load before its text is looked up.
        idle()
        assertTrue(downloads.findViewById<View>(R.id.recycler_view).withText("来电请接听") != null)
    }
}

/*
 * Drives the favourites and song-sheet screens under Robolectric against the local server that
 * ServerRule provides, and checks each result in the UI and then again in the server's answers.
 * The helpers fetch ringtones and sheet names straight from the API with runBlocking, open
 * MyBillActivity or FavoriteActivity and wait for their fragments to fill, and tap a row's more
 * button. The tests then click dialog entries by their text and wait for the matching toast before
 * asserting. State builds up on the server within a test: a sheet created early receives ringtones
 * in later steps, and a collect made through a menu shows up once the activity is paused and
 * resumed. Creating a sheet needs loginByMobile first, and without it the create row opens
 * LoginActivity.
 */
package com.obsadex.ringelves.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.loginByMobile
import com.obsadex.ringelves.withText
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.EditorSongSheetActivity
import com.obsadex.ringelves.ui.mine.activity.FavoriteActivity
import com.obsadex.ringelves.ui.mine.activity.MyBillActivity
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.mine.fragment.FavoriteRingFragment
import com.obsadex.ringelves.ui.mine.fragment.FavoriteVideoFragment
import com.obsadex.ringelves.ui.mine.fragment.MyRingBillFragment
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.dialog.RingBillDialog
import com.obsadex.ringelves.ui.play.toRingtoneBean
import com.obsadex.ringelves.ui.videoringtone.tiktok.ui.TikTokActivity
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import snow.player.lifecycle.PlayerViewModel
import unnamed.ApiClient
import unnamed.getRingBell
import unnamed.ringInfoRequest

/** Favourites (ringtones and videos) and song sheets, kept by the server per account. */
@RunWith(RobolectricTestRunner::class)
class SongSheetTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own ServerRule
     * and server.
     */
    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server

    /**
     * Builds the bean from the server's own record, so menus get what the app would build from the
     * same data; the !! makes a missing record fail the test at once.
     */
    private fun ring(id: String): RingtoneBean = runBlocking { ringInfoRequest(hashMapOf("id" to id)).data!!.data!!.toRingtoneBean() }

    /**
     * Reads the account's sheet names straight from the API, so a test can check what the server
     * stored and not only what the list shows.
     */
    private fun sheets() = runBlocking { getRingBell(HashMap()).data!!.map { it.sheet_name } }

    /**
     * Compares only the latest toast, so the wait ends as soon as the newest toast has exactly
     * this text.
     */
    private fun toast(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    private fun RecyclerView.clickMore(position: Int) {
        // A view holder exists only after the list has bound that row, so the tap waits for it;
        // the idle after the click gives the row menu time to show.
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        idle(500)
    }

    /** 我的铃单 in a screen of its own; waits for its list (the create row last). */
    private fun billList(): MyRingBillFragment {
        // setup() drives the activity through create, start and resume, and single() fails unless
        // exactly one MyRingBillFragment is attached.
        val host = Robolectric.buildActivity(MyBillActivity::class.java).setup().get()
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<MyRingBillFragment>().single()
        // Because the create row is always in the list, a non-empty adapter is taken as the sign
        // that the first load has arrived.
        idleUntil { fragment.adapter.data.isNotEmpty() }
        idle(100)
        return fragment
    }

    /**
     * Sheet names in list order, the create row included as the last entry.
     */
    private fun MyRingBillFragment.names() = adapter.data.map { it.sheet_name }

    /** A page of 我的收藏, once it shows. */
    private inline fun <reified T : Fragment> FavoriteActivity.page(): T {
        // A page fragment can be attached before its view is created, so the wait asks for both.
        idleUntil { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun collectingFromTheMenuListsTheRingtoneInFavouritesAndUncollectingRemovesIt() {
        val controller = Robolectric.buildActivity(FavoriteActivity::class.java).setup()
        val favorites = controller.get()
        val rings = favorites.page<FavoriteRingFragment>()
        // Opens ringtone 1004's menu through RingtonePlayback directly, with no list row involved.
        RingtonePlayback.showMenu(favorites, ring("1004"))
        idle(500)
        ShadowDialog.getLatestDialog().clickText("收藏")
        toast("收藏成功")
        // The page is checked only after a pause and resume, which the test relies on to reload
        // the favourites from the server.
        controller.pause().resume()
        idleUntil { rings.adapter.data.isNotEmpty() }
        assertEquals(listOf("来电请接听"), rings.adapter.data.map { it.musicName })

        // Row 0's more button opens the same menu, where the entry now reads 已收藏 for a collected
        // ringtone.
        rings.requireView().findViewById<RecyclerView>(R.id.recycler_view).clickMore(0)
        ShadowDialog.getLatestDialog().clickText("已收藏")
        toast("取消收藏成功")
        controller.pause().resume()
        idleUntil { rings.adapter.data.isEmpty() }
        assertTrue(rings.adapter.data.isEmpty())
    }

    @Test
    fun aLikedVideoIsOnTheVideoPageAndOpensThePagerWhereACollectedRingtoneIsNot() {
        runBlocking {
            // Collects video 2003 as type 2 and ringtone 1004 as type 1 through the API, so the
            // video page must list only the type-2 entry.
            ApiClient.getService().ringCollectRing(hashMapOf("id" to "2003", "type" to 2, "isCollect" to 1))
            ApiClient.getService().ringCollectRing(hashMapOf("id" to "1004", "type" to 1, "isCollect" to 1))
        }
        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        // Tab 1 is the video page.
        favorites.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val videos = favorites.page<FavoriteVideoFragment>()
        idleUntil { videos.adapter.data.isNotEmpty() }
        assertEquals(listOf("星空延时"), videos.adapter.data.map { it.title })

        videos.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric only records the Intent the row click started, so the pager is built by hand
        // from that Intent.
        val pager = Robolectric.buildActivity(TikTokActivity::class.java, shadowOf(favorites).nextStartedActivity).setup().get()
        idle(500)
        // ViewPager2's child 0 is its internal RecyclerView, and that view's first child is the
        // page on screen.
        val page = (pager.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView).getChildAt(0)
        assertNotNull(page.withText("星空延时"))
    }

    @Test
    fun aSheetIsCreatedFilledEmptiedOfOneRingtoneAndRenamed() {
        loginByMobile(server)
        val bills = billList()
        // A fresh account shows only the create row.
        assertEquals(listOf(""), bills.names())
        // Tapping the create row while logged in opens the naming dialog.
        bills.mDataBinding.recyclerViewBellList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_name).setText("我的最爱")
        ShadowDialog.getLatestDialog().clickText("确定")
        idleUntil { bills.names().size == 2 }
        // The new sheet goes in front of the create row.
        assertEquals(listOf("我的最爱", ""), bills.names())

        // 加入铃单 from the player's menu of two ringtones
        val host = bills.requireActivity() as MyBillActivity
        // Each pair is a ringtone and the count the sheet shows before that ringtone is added: 0
        // before 1001 and 1 before 1002.
        for ((id, count) in listOf("1001" to 0, "1002" to 1)) {
            RingtonePlayback.play(host, PlayerViewModel(), listOf(ring(id)), 0)
            // Starting playback launches PlayMusicActivity, which is built from the Intent that
            // was recorded.
            val player = Robolectric.buildActivity(PlayMusicActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            player.findViewById<View>(R.id.tv_more).performClick()
            idle(500)
            ShadowDialog.getLatestDialog().clickText("加入铃单")
            idle()
            // The sheet picker is a RingBillDialog fragment on the player, and last() takes the
            // newest one.
            val dialog = player.supportFragmentManager.fragments.filterIsInstance<RingBillDialog>().last()
            // The entry label is the name followed by the song count in full-width brackets, so a
            // match also confirms the count.
            idleUntil { dialog.requireView().withText("我的最爱（${count}首）") != null }
            dialog.requireDialog().clickText("我的最爱（${count}首）")
            toast("已加入铃单")
            // Clearing the toast keeps the next round's wait for 已加入铃单 from passing on this
            // round's toast.
            ShadowToast.reset()
        }

        // Row 0 is now 我的最爱, and tapping it opens SongSheetActivity.
        bills.mDataBinding.recyclerViewBellList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sheetController = Robolectric.buildActivity(SongSheetActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val sheet = sheetController.get()
        idleUntil { sheet.songSheetAdapter!!.data.size == 2 }
        // 1001 and 1002 come back in the order they were added, as 夏日晚风 and 星河漫步.
        assertEquals(listOf("夏日晚风", "星河漫步"), sheet.songSheetAdapter!!.data.map { it.musicName })
        assertEquals("我的最爱", sheet.findViewById<TextView>(R.id.tv_sheet_name).text.toString())

        // Header rows come before the songs, so the first song sits at headerLayoutCount.
        sheet.findViewById<RecyclerView>(R.id.recycler_view).clickMore(sheet.songSheetAdapter!!.headerLayoutCount)
        ShadowDialog.getLatestDialog().clickText("删除")
        idleUntil { sheet.songSheetAdapter!!.data.size == 1 }
        // 删除 removed 夏日晚风, the first song, and 星河漫步 is left.
        assertEquals(listOf("星河漫步"), sheet.songSheetAdapter!!.data.map { it.musicName })

        sheet.findViewById<View>(R.id.tv_edit).performClick()
        val editor = Robolectric.buildActivity(EditorSongSheetActivity::class.java, shadowOf(sheet).nextStartedActivity).setup().get()
        editor.findViewById<EditText>(R.id.et_name).setText("睡前铃声")
        editor.findViewById<View>(R.id.tv_save).performClick()
        // The editor finishes only after the save has gone through, so by then the 修改成功 toast has
        // been shown.
        idleUntil { editor.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The name is read again after a pause and resume, which the assertion relies on to pick
        // up the new name.
        sheetController.pause().resume()
        assertEquals("睡前铃声", sheet.findViewById<TextView>(R.id.tv_sheet_name).text.toString())
        assertEquals(listOf("睡前铃声"), sheets())
    }

    @Test
    fun deletingASheetFromItsEditMenuRemovesIt() {
        // Creates the sheet through the API, so the list's first row is 旧铃单 before any UI step.
        runBlocking { ApiClient.getService().createRing(hashMapOf("name" to "旧铃单")) }
        val bills = billList()
        // manageBill is called before the row's iv_all button is tapped.
        bills.manageBill()
        idle()
        bills.mDataBinding.recyclerViewBellList.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.iv_all).performClick()
        // iv_all opens a PopupWindow, and the application shadow keeps the latest one so its
        // tv_delete can be tapped.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().clickText("确定")
        toast("删除成功")
        idleUntil { bills.names().size == 1 }
        assertEquals(listOf(""), bills.names())
        // The server holds no sheets afterwards either.
        assertTrue(sheets().isEmpty())
    }

    @Test
    fun creatingASheetNeedsALoginAndAName() {
        val bills = billList()
        // The same row view is tapped again after login.
        val row = bills.mDataBinding.recyclerViewBellList.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        // While logged out, the create row starts LoginActivity instead of showing the naming
        // dialog.
        assertEquals(LoginActivity::class.java.name, shadowOf(bills.requireActivity()).nextStartedActivity.component!!.className)

        loginByMobile(server)
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with the name field left empty shows a toast and keeps the dialog open.
        dialog.clickText("确定")
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // Idles before asking the server, so a create request sent by mistake would have arrived;
        // the server holds no sheets.
        idle(1000)
        assertTrue(sheets().isEmpty())
    }
}

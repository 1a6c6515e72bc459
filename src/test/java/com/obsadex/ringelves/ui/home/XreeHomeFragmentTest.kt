/*
 * Robolectric tests of the default home in MainActivity: a RecyclerView fed by MainAdapter whose
 * rows are told apart by view type, plus the song list, player and banner screens it leads to.
 * home() saves the agreement flag, builds the activity and waits for list items. songRows counts
 * rows of view type 2, which the paging tests use to follow a first page of 12 songs and a second
 * load that brings the total to 20. Clicks are checked through the intents they start and, for
 * playing, through PlayerViewModel's current item.
 */
package com.obsadex.ringelves.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.adapter.MainAdapter
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.repository.bean.SongListBean
import com.obsadex.ringelves.repository.bean.TitleBean
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.activity.HomeSongListActivity
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.withText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import snow.player.lifecycle.PlayerViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h2000dp")
class XreeHomeFragmentTest {
    @get:Rule
    val rule = ServerRule()

    /** The main screen after the start: the agreement was given on the splash. */
    private fun home(agreed: Boolean = true): Pair<MainActivity, RecyclerView> {
        // With false, the agreement dialogs are left for the test to answer.
        MMKVUtil.save("has_show_agreement", agreed)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // After the first items show, one more idle lets the rest of the posted work finish before
        // the list is read.
        idle()
        return activity to list
    }

    /**
     * Counts every position whose view type is 2, the song rows. It reads the adapter afresh on
     * each call, so repeated calls see rows added later.
     */
    private fun songRows(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == 2 }

    @Test
    fun theHomeTabShowsTheBannerAndTheFirstPageAndLoadsMore() {
        val (activity, list) = home()
        // Position 0 must be view type 0, the banner named in the test.
        assertEquals(0, list.adapter!!.getItemViewType(0))
        assertEquals(12, songRows(list))
        assertNotNull(list.withText("夏日晚风"))

        // Loading more must add a second page of 8 rows: 12 + 8 = 20.
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        idleUntil { songRows(list) > 12 }
        assertEquals(20, songRows(list))
    }

    @Test
    fun aPullToRefreshStartsThePagingOver() {
        val (activity, list) = home()
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.autoLoadMore()
        idleUntil { songRows(list) == 20 }
        // A refresh must drop back to the first 12 rows. The load more after it again reaches 20,
        // the same as after a fresh start.
        refresh.autoRefresh()
        idleUntil { songRows(list) == 12 }
        refresh.autoLoadMore()
        idleUntil { songRows(list) > 12 }
        assertEquals(20, songRows(list))
    }

    @Test
    fun aTileOpensItsSongListWithItsItems() {
        val (activity, list) = home()
        list.withText("推荐铃声")!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeSongListActivity::class.java.name, next.component!!.className)
        // Builds the song list screen with the very intent MainActivity started, so the tile's
        // extras reach it.
        val songList = Robolectric.buildActivity(HomeSongListActivity::class.java, next).setup().get()
        val rows = songList.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for more than one item, then requires at least 5.
        idleUntil { (rows.adapter?.itemCount ?: 0) > 1 }
        assertEquals("推荐铃声", songList.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(rows.adapter!!.itemCount >= 5)
    }

    @Test
    fun tappingARowPlaysItAndOpensThePlayer() {
        val (activity, list) = home()
        (list.withText("早安阳光")!!.parent.parent as View).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, next.component!!.className)
        assertEquals("1003", next.getStringExtra("ID"))
        // A newly made PlayerViewModel already reports the clicked song as playing.
        assertEquals("早安阳光", PlayerViewModel().playingMusicItem.value!!.title)
    }

    @Test
    fun aListWithoutSongsShowsTheEmptyRow() {
        val (activity, _) = home()
        // A separate adapter, not attached to any list, so the view types can be read straight
        // from it.
        val adapter = MainAdapter(activity, activity.supportFragmentManager.fragments.first())
        // Passes no data in the first two arguments and a song list with no items. The expected
        // types are 4, 5 and -1, where -1 is the empty row.
        adapter.setHomeData(null, null, TitleBean("精选铃声", "#252525"), SongListBean(0, mutableListOf()))
        assertEquals(listOf(4, 5, -1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    @Test
    fun theStartUpStepsRunInOrderOnce() {
        val seen = ArrayList<String>()
        home(agreed = false)
        // Up to three passes. A pass with no dialog showing does nothing, because return@repeat
        // ends only that pass.
        repeat(3) {
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return@repeat
            val root = dialog.window!!.decorView
            // Takes the first of the three button texts found in the dialog. firstNotNullOf throws
            // if none of them is there.
            val answer = listOf("残忍拒绝", "同意", "我知道了").firstNotNullOf { text -> root.withText(text)?.let { text to it } }
            seen.add(answer.first)
            answer.second.performClick()
            idle()
        }
        assertEquals(listOf("残忍拒绝", "同意", "我知道了"), seen)
        // Accepting must save the agreement flag as true.
        assertTrue(MMKVUtil.get("has_show_agreement", false))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun aHomeBannerListsTheRingtonesOfItsKind() {
        // Opens the banner screen directly with index 0, while the echo home in OtherHomesTest
        // opens it with index 1.
        val activity = Robolectric.buildActivity(HomeBannerActivity::class.java, android.content.Intent().putExtra("index", 0)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("来电铃声", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertNotNull(list.withText("来电请接听"))
        // The list must hold only this kind: a ringtone from the home list must be missing.
        assertTrue(list.withText("夏日晚风") == null)
    }
}

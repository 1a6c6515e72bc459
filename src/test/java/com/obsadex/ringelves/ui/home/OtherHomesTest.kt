/*
 * Robolectric tests that start MainActivity under different values of VipTypeChecker.flavor and
 * check which home fragment fills the first tab and what it shows once the ServerRule responses
 * have arrived. Every test goes through home(), which sets the flavor before the activity is built
 * and then takes the first page fragment by its tag. Checks read views by id, adapter data and the
 * ViewPager2 position. Two tests post ToHomeFragmentEvent on the default EventBus to move the
 * home's pager from outside the fragment.
 */
package com.obsadex.ringelves.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cssq.base.util.MMKVUtil
import com.google.android.material.tabs.TabLayout
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.event.ToHomeFragmentEvent
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.ui.home.adapter.RecommendAdapter
import com.obsadex.ringelves.ui.home.adapter.XreeRingListAdapter
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.withText
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.VipTypeChecker

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h2000dp")
class OtherHomesTest {
    @get:Rule
    val rule = ServerRule()

    @Before
    fun start() {
        // Runs before each test, so the start does not stop on the agreement dialogs;
        // XreeHomeFragmentTest saves false to bring those dialogs up on purpose.
        MMKVUtil.save("has_show_agreement", true)
    }

    /** The main screen of flavor after the start, with its home tab's fragment. */
    private fun home(flavor: String): Pair<MainActivity, Fragment> {
        // The flavor decides which fragment the first tab gets, as the `is` checks in the tests
        // show, so it must be assigned before buildActivity. It is static state, so each call
        // overwrites the value left by an earlier call.
        VipTypeChecker.flavor = flavor
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // FragmentStateAdapter tags its pages "f" plus the item id, so "f0" is the first tab's
        // fragment. Waiting for its view makes sure the fragment exists before the `!!` on the
        // next line.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag("f0")!!
    }

    /**
     * Takes a tab's title from its text, or, for a tab built with a custom view, from the
     * tv_tab_item TextView inside it. It throws if a tab has neither.
     */
    private fun tabTitles(tabs: TabLayout) = (0 until tabs.tabCount).map { i ->
        tabs.getTabAt(i)!!.let { it.text?.toString() ?: it.customView!!.findViewById<TextView>(R.id.tv_tab_item).text.toString() }
    }

    @Test
    fun theGenericHomeListsRecommendationsAndItsCategoryTabsSwitchPages() {
        val (_, home) = home("golf")
        assertTrue(home is HomeFragment)
        val strip = home.requireView().findViewById<RecyclerView>(R.id.j)
        // The recommendations come from the server asynchronously, so the adapter starts empty and
        // the first item is read only after items appear.
        idleUntil { (strip.adapter?.itemCount ?: 0) > 0 }
        assertEquals("来电请接听", (strip.adapter as RecommendAdapter).data.first().musicName)

        val tabs = home.requireView().findViewById<TabLayout>(R.id.k)
        val pager = home.requireView().findViewById<ViewPager2>(R.id.o)
        idleUntil { tabs.tabCount > 0 }
        assertEquals(listOf("流行金曲", "抖音热歌", "DJ舞曲", "纯音乐", "搞笑铃声", "经典老歌"), tabTitles(tabs))
        // Selecting the tab at index 3 must move the pager to page 3, which shows that the tabs
        // and the pager are linked.
        tabs.getTabAt(3)!!.select()
        idle()
        assertEquals(3, pager.currentItem)

        // The event carries a page index. Here 1 moves the pager from page 3 back to page 1
        // without any tab being touched.
        EventBus.getDefault().post(ToHomeFragmentEvent(1))
        idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theGenericHomeOpensTheRedPacketOnceAndClosingItHidesTheIcon() {
        val (_, home) = home("golf")
        // The first start shows a dialog by itself, so the latest dialog right after home() is
        // that one.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.window!!.decorView.withText("关闭")!!.performClick()
        idle()
        assertTrue(!dialog.isShowing)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.g).visibility)

        // A second start must not open a new dialog. The latest dialog is still the same instance,
        // so the dialog is shown only once.
        home("golf")
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun theBannerHomesEntriesOpenTheirRingtonesAndTheRanking() {
        val (activity, home) = home("echo")
        assertTrue(home is HomeFragment)
        home.requireView().findViewById<View>(R.id.ll_home_msm).performClick()
        // nextStartedActivity removes the intent it returns, so the later call after the ranking
        // click reads the next intent, not this one.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeBannerActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("index", -1))
        home.requireView().findViewById<View>(R.id.ll_home_rank).performClick()
        assertEquals(HomeRankingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFreeHomeShowsCategoryTabsThatFollowTheEvent() {
        val (_, home) = home("hotel")
        assertTrue(home is HomeFreeFragment)
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { tabs.tabCount > 0 }
        assertEquals("流行金曲", tabTitles(tabs).first())
        // The free home's pages live in its own childFragmentManager under the same "f0" tag
        // scheme. The lambda is re-run on each call because the page and its list may not exist
        // yet.
        val page = { home.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        idleUntil { (page()?.adapter?.itemCount ?: 0) > 0 }
        assertNotNull(page()!!.withText("夏日晚风"))

        // Index 2 must move both the pager and the selected tab, so the two stay in step.
        EventBus.getDefault().post(ToHomeFragmentEvent(2))
        idle()
        assertEquals(2, home.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(2, tabs.selectedTabPosition)
    }

    @Test
    fun thePopularHomeListsTheRankBlocks() {
        val (_, home) = home("papa")
        assertTrue(home is PopularHomeFragment)
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The popular home is expected to show exactly 7 rank blocks from the server data.
        assertEquals(7, list.adapter!!.itemCount)
        assertNotNull(list.withText("热歌榜"))
    }

    @Test
    fun theFreeRingtonesHomeListsSingersCategoriesAndTheChosenCategorysRingtones() {
        val (_, home) = home("foxtrot")
        assertTrue(home is FreeRingtonesHomeFragment)
        val rows = home.requireView().findViewById<RecyclerView>(R.id.rv_ring_list)
        // The list starts empty until the chosen category's ringtones arrive.
        idleUntil { (rows.adapter as XreeRingListAdapter).data.isNotEmpty() }
        assertEquals("夏日晚风", (rows.adapter as XreeRingListAdapter).data.first().title)
        assertEquals("《林小雨》", home.requireView().findViewById<TextView>(R.id.tv_group_name).text.toString())

        val titles = home.requireView().findViewById<RecyclerView>(R.id.rv_title)
        assertEquals(6, titles.adapter!!.itemCount)
        // Clicking the second title loads another category's ringtones into the same adapter.
        titles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The wait ends once the first title differs from the first category's or the list holds
        // 10 rows; the assertion then requires exactly 10.
        idleUntil { (rows.adapter as XreeRingListAdapter).data.first().title != "夏日晚风" || (rows.adapter as XreeRingListAdapter).data.size == 10 }
        assertEquals(10, (rows.adapter as XreeRingListAdapter).data.size)
    }
}

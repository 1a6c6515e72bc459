/*
 * Tests two flavor-specific tabs of MainActivity against the replacement server: the CT home of
 * flavor whiskey and the mine tab of flavor foxtrot. Before a tab opens, the server is seeded
 * through its API with song sheets from createRing and ringtones marked as collected. tab() sets
 * VipTypeChecker.flavor, builds MainActivity, taps the tab by its title and waits for the pager
 * fragment's view. The tests then wait for the lists to load and check the rows and the intents
 * their clicks start. For the tourist account, creating a sheet starts LoginActivity, and it works
 * after loginByMobile.
 */
package com.obsadex.ringelves.ui.home

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.loginByMobile
import com.obsadex.ringelves.ui.classify.RankDetailActivity
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.mine.adapter.BellListAdapter
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.ranking.FreeRingtonesMineFragment
import com.obsadex.ringelves.withText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import unnamed.ApiClient
import unnamed.VipTypeChecker
import unnamed.ringCollectRingRequest

/** The CT home (flavor whiskey) and the free-ringtones mine tab (flavor foxtrot). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h2000dp")
class CtHomeAndFreeMineTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * A getter, because the rule creates the server only in before().
     */
    private val server get() = rule.server

    @Before
    fun start() {
        // Stores has_show_agreement as true in MMKV before each test builds MainActivity.
        MMKVUtil.save("has_show_agreement", true)
    }

    /**
     * Creates a song sheet named name for the current account and blocks until the call returns.
     */
    private fun sheet(name: String) = runBlocking { ApiClient.getService().createRing(hashMapOf("name" to name)) }
    private fun collect(vararg ids: String) = runBlocking {
        // Marks each id as collected with type 1, sending one request per id.
        ids.forEach { ringCollectRingRequest(hashMapOf("id" to it, "type" to 1, "isCollect" to 1)) }
    }

    /** The main screen of flavor with the fragment of its tab titled tab. */
    private fun tab(flavor: String, tab: String): Pair<MainActivity, Fragment> {
        VipTypeChecker.flavor = flavor
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mDataBinding.llTabs.withText(tab)!!.performClick()
        // Pager fragments carry the tag "f" plus the item id, here the current position, so this
        // finds the tab's fragment once it has been made.
        val tag = "f${activity.mDataBinding.viewPager.currentItem}"
        idleUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag(tag)!!
    }

    private fun Intent.name() = component!!.className

    @Test
    fun theCtHomeListsTheSheetsAndFavouritesCountAndOpensRanksAndSheets() {
        sheet("睡前铃声")
        sheet("起床铃声")
        collect("1001", "1002")
        val (activity, home) = tab("whiskey", "首页")
        assertTrue(home is CTHomeFragment)
        val view = home.requireView()
        val sheets = view.findViewById<RecyclerView>(R.id.rv_song_sheet)
        idleUntil { (sheets.adapter as BellListAdapter).data.isNotEmpty() }
        // The sheets appear in the order they were created.
        assertEquals(listOf("睡前铃声", "起床铃声"), (sheets.adapter as BellListAdapter).data.map { it.sheet_name })
        idleUntil { view.findViewById<TextView>(R.id.tv_collect_count).text.isNotEmpty() }
        // The count text reflects the two collected ids.
        assertEquals("共2首", view.findViewById<TextView>(R.id.tv_collect_count).text.toString())

        view.withText("飙升榜")!!.performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(RankDetailActivity::class.java.name, it.name())
            // The 飙升榜 entry opens a rank page with id 3.
            assertEquals(3, it.getIntExtra("id", 0))
        }
        // Row 1 is the second sheet, so its page opens with key_name 起床铃声.
        sheets.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(SongSheetActivity::class.java.name, it.name())
            assertEquals("起床铃声", it.getStringExtra("key_name"))
        }
    }

    @Test
    fun creatingASheetOnTheCtHomeNeedsALoginAndThenListsIt() {
        val (activity, home) = tab("whiskey", "首页")
        val add = home.requireView().findViewById<View>(R.id.sl_add)
        add.performClick()
        // With the tourist account, the tap opens LoginActivity instead of the name dialog.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.name())

        loginByMobile(server)
        // Gives the login's follow-up work time on the looper before tapping again.
        idle(600)
        add.performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_name).setText("我的最爱")
        // The sheet list reloads and holds the new sheet, the only one this account has.
        ShadowDialog.getLatestDialog().clickText("确定")
        val sheets = home.requireView().findViewById<RecyclerView>(R.id.rv_song_sheet).adapter as BellListAdapter
        idleUntil { sheets.data.isNotEmpty() }
        assertEquals(listOf("我的最爱"), sheets.data.map { it.sheet_name })
    }

    @Test
    fun theFoxtrotMineTabListsSheetsAndFavouritesAndOpensASheetButItsCreateRowAsksForALogin() {
        sheet("睡前铃声")
        collect("1003")
        val (activity, mine) = tab("foxtrot", "我的")
        assertTrue(mine is FreeRingtonesMineFragment)
        val bills = mine.requireView().findViewById<RecyclerView>(R.id.bell_list_rv)
        val favourites = mine.requireView().findViewById<RecyclerView>(R.id.rv).adapter as FavoriteRingAdapter
        idleUntil { (bills.adapter as BellListAdapter).data.isNotEmpty() && favourites.data.isNotEmpty() }
        // After the one sheet comes a row with an empty name; this is the create row clicked
        // below.
        assertEquals(listOf("睡前铃声", ""), (bills.adapter as BellListAdapter).data.map { it.sheet_name })
        assertEquals(listOf("早安阳光"), favourites.data.map { it.musicName })

        bills.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(SongSheetActivity::class.java.name, it.name())
            assertEquals("睡前铃声", it.getStringExtra("key_name"))
        }
        // Scrolls row 1 into view and lays it out, so that it has a view holder to click.
        bills.scrollToPosition(1)
        idle()
        bills.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping the create row with the tourist account opens LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.name())
    }

    @Test
    fun theFoxtrotMineFavouritesLoadTheirNextPage() {
        // Collects 21 ringtones so that the favourites list needs a second page.
        collect(*(1001..1021).map { "$it" }.toTypedArray())
        val (_, mine) = tab("foxtrot", "我的")
        val favourites = mine.requireView().findViewById<RecyclerView>(R.id.rv).adapter as FavoriteRingAdapter
        idleUntil { favourites.data.isNotEmpty() }
        // The first page holds 20 entries.
        assertEquals(20, favourites.data.size)
        (mine as FreeRingtonesMineFragment).onLoadMore(mine.requireView().findViewById<SmartRefreshLayout>(R.id.sm))
        // onLoadMore is called directly with the refresh layout, and the second page adds the last
        // ringtone.
        idleUntil { favourites.data.size > 20 }
        assertEquals(21, favourites.data.size)
        // Twenty-one distinct ids show that the second page repeats none of the first.
        assertEquals(21, favourites.data.map { it.id }.toSet().size)
    }
}

/*
 * Drives ringtone-browsing screens against the replacement server with a tourist account: the
 * singers list and a singer's page, the district tabs of singers and scenes with a scene's page,
 * and a category tile with its paging. Fragments that belong to other flavors' main tabs are
 * hosted in a ClassifyActivity. Each check waits with idleUntil for data loaded off the main
 * thread, then compares the titles the server returns.
 */
package com.obsadex.ringelves.ui.district

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.ui.classify.ClassifyActivity
import com.obsadex.ringelves.ui.find.adapter.SceneAdapter
import com.obsadex.ringelves.ui.find.adapter.SingerAdapter
import com.obsadex.ringelves.ui.home.CTRingActivity
import com.obsadex.ringelves.ui.home.CTRingFragment
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.home.adapter.XreeRingListAdapter
import com.obsadex.ringelves.withText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    /**
     * Before each test, starts the server and registers a tourist account; after it, stops the
     * server and clears VipTypeChecker.flavor.
     */
    @get:Rule
    val rule = ServerRule()

    /**
     * setClass fills in the component, so a bare Intent carrying only extras is enough to start
     * cls.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** The titles of a ringtone page (a rank or category page) once its first page is in. */
    private fun pageTitles(activity: android.app.Activity): List<String> {
        // The singer and scene pages here show a FavoriteRingAdapter in recycler_view; any other
        // adapter would fail the cast.
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as FavoriteRingAdapter
        idleUntil { adapter.data.isNotEmpty() }
        return adapter.data.map { it.musicName }
    }

    @Test
    fun theSingersListOpensASingersPageWithTheSingersRingtones() {
        // With type 1, ClassifyActivity lists singers: 12 rows under the title 歌手.
        val classify = open(ClassifyActivity::class.java, Intent().putExtra("type", 1))
        val list = classify.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(12, list.adapter!!.itemCount)
        assertEquals("歌手", classify.findViewById<TextView>(R.id.tv_title).text.toString())

        (list.withText("苏晴")!!.parent as View).performClick()
        val next = shadowOf(classify).nextStartedActivity
        assertEquals(SingerDetailsActivity::class.java.name, next.component!!.className)
        val singer = Robolectric.buildActivity(SingerDetailsActivity::class.java, next).setup().get()
        assertEquals("苏晴", singer.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("早安阳光", "心动信号", "青春纪念册", "星空下的约定"), pageTitles(singer))
    }

    /** Shows fragment in a screen of this flavor: these are tabs of other flavors' main screens. */
    private fun host(fragment: Fragment): ClassifyActivity {
        val host = open(ClassifyActivity::class.java, Intent().putExtra("type", 2))
        // Replacing into android.R.id.content lays the fragment out over the whole screen,
        // alongside the activity's own layout.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return host
    }

    /** The list of the pager's page at position, once the pager has made it. */
    private fun pageList(pager: Fragment, position: Int): RecyclerView {
        // The pager's adapter tags each page fragment with "f" plus its item id, which here is the
        // position. A page exists only once the pager has created it, hence the wait.
        val page = { pager.childFragmentManager.findFragmentByTag("f$position") }
        idleUntil { page()?.view != null }
        return page()!!.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun theDistrictTabsListSingersAndScenesAndASceneOpensItsRingtones() {
        val district = DistrictFragment.newInstance()
        val host = host(district)
        val singers = pageList(district, 0).adapter as SingerAdapter
        idleUntil { singers.data.isNotEmpty() }
        assertEquals("林小雨", singers.data.first().name)

        // Selecting tab 1 moves the pager to the scenes page.
        district.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val list = pageList(district, 1)
        val scenes = list.adapter as SceneAdapter
        // Also waits for row 1 to be laid out, because it is clicked next.
        idleUntil { scenes.data.isNotEmpty() && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("起床", "开车", "运动", "睡前", "上班", "约会", "散步"), scenes.data.map { it.scene_name })

        // Row 1 is the second scene, 开车, whose page lists five ringtones.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(SceneDetailsActivity::class.java.name, next.component!!.className)
        val scene = Robolectric.buildActivity(SceneDetailsActivity::class.java, next).setup().get()
        assertEquals("开车", scene.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("城市霓虹", "热血战歌", "霓虹舞曲", "奔跑吧少年", "夏日晚风"), pageTitles(scene))
    }

    @Test
    fun aCategoryTileShowsItsCategorysRingtonesAndLoadsMore() {
        val tiles = host(CTRingFragment.create())
        // iv_dy is the second tile, the category named in the comment below.
        tiles.findViewById<View>(R.id.iv_dy).performClick()
        val next = shadowOf(tiles).nextStartedActivity
        assertEquals(CTRingActivity::class.java.name, next.component!!.className)
        val activity = Robolectric.buildActivity(CTRingActivity::class.java, next).setup().get()
        val songs = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as XreeRingListAdapter
        idleUntil { songs.data.isNotEmpty() }
        // the second tile is 流行金曲 (317149): 18 ringtones, 15 a page
        assertEquals(15, songs.data.size)
        assertEquals("夏日晚风", songs.data.first().title)

        // Triggers the refresh layout's load-more, which fetches the second page, holding the
        // remaining three.
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        idleUntil { songs.data.size > 15 }
        // drop(14) keeps the last ringtone of the first page and the three from page two: 15 + 3 =
        // 18 in all.
        assertEquals(listOf("霓虹舞曲", "晚安月亮", "樱花飘落", "离别的车站"), songs.data.drop(14).map { it.title })
    }
}

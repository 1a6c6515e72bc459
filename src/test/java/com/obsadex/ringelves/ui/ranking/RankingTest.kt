/*
 * Checks the ranking screens against ServerRule's data: rank tiles and their covers, rank detail
 * lists, MainActivity's tabs in the echo and hotel flavors, the hot-singer pages and the tabs of
 * HomeRankingActivity. A screen that a click opens is built from the Intent Robolectric recorded,
 * and each test waits with idleUntil for an adapter to fill before comparing titles in server
 * order. tab() sets a global flavor and an MMKV flag before building MainActivity, so those
 * settings stay in place for the rest of that test. NATIVE graphics mode gives bitmaps real
 * pixels, which lets covers be compared by colour with the server's image files.
 */
package com.obsadex.ringelves.ui.ranking

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.adapter.ThemeItemAdapter
import androidx.fragment.app.Fragment
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.withText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.annotation.Config
import snow.player.lifecycle.PlayerViewModel
import unnamed.VipTypeChecker
import org.junit.Rule
import com.obsadex.ringelves.idleUntil
import com.google.android.material.tabs.TabLayout
import com.obsadex.ringelves.ui.classify.RankDetailActivity
import com.obsadex.ringelves.ui.home.HomeRankingActivity
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.home.adapter.XreeRingListAdapter
import com.obsadex.ringelves.ui.ranking.adapter.HotSingerAdapter
import com.obsadex.ringelves.ui.ranking.adapter.TopRankRingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RankingTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Centre pixel of the shown image, or null while the drawable is not a BitmapDrawable, for
     * example before the cover has loaded.
     */
    private fun colorOf(view: ImageView) =
        (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /**
     * Pixel (0,0) of the served file, compared with the centre of the shown cover, so a match
     * needs the image to have the same colour at both points.
     */
    private fun serverColor(file: String) =
        BitmapFactory.decodeStream(javaClass.getResourceAsStream("/apiserver/files/$file")).getPixel(0, 0)

    @Test
    fun theRankTilesShowTheirCoversAndATileOpensThatRanksRingtonesInTheServersOrder() {
        val activity = Robolectric.buildActivity(XreeRankActivity::class.java).setup().get()
        // a rank's cover is the picture of its first ringtone: 新歌榜 starts with 1030, 伤感榜 with 1025
        val newCover = activity.findViewById<ImageView>(R.id.iv_cover2)
        val sadCover = activity.findViewById<ImageView>(R.id.iv_cover8)
        // Covers load asynchronously, so the test waits until both colours match.
        idleUntil { colorOf(newCover) == serverColor("img10.png") && colorOf(sadCover) == serverColor("img5.png") }
        assertEquals(serverColor("img10.png"), colorOf(newCover))
        assertEquals(serverColor("img5.png"), colorOf(sadCover))

        // cl2 is the 新歌榜 tile, and it starts RankDetailActivity.
        activity.findViewById<View>(R.id.cl2).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RankDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(RankDetailActivity::class.java, next).setup().get()
        val adapter = detail.findViewById<RecyclerView>(R.id.recycler_view).adapter as FavoriteRingAdapter
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals("新歌榜", detail.findViewById<TextView>(R.id.tv_rank_name).text.toString())
        // The ten titles must match the server's order exactly.
        assertEquals(
            listOf("星空下的约定", "新信息提示", "霓虹舞曲", "粤语情歌", "快乐星期天", "一个人的雨夜", "闹钟起床号", "老街的回忆", "海边的风", "樱花飘落"),
            adapter.data.map { it.musicName }
        )
    }

    /** The main screen of flavor with its tab titled title shown. */
    private fun tab(flavor: String, title: String): MainActivity {
        // Both settings are made before MainActivity is created; the saved flag marks the
        // agreement as already shown.
        VipTypeChecker.flavor = flavor
        MMKVUtil.save("has_show_agreement", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is found by its visible text inside ll_tabs.
        main.findViewById<View>(R.id.ll_tabs).withText(title)!!.performClick()
        idle()
        return main
    }

    /**
     * single() fails unless exactly one fragment of type T is attached, and requireView() fails if
     * that fragment has no view.
     */
    private inline fun <reified T : Fragment> MainActivity.list() =
        supportFragmentManager.fragments.filterIsInstance<T>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun echosRankTabOpensARanksRingtones() {
        val main = tab("echo", "排行")
        main.findViewById<View>(R.id.rank_new).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(RankDetailActivity::class.java.name, next.component!!.className)
        // The rank to open is passed as an int extra named id.
        assertEquals(2, next.getIntExtra("id", 0))
    }

    @Test
    fun echosFreeTabListsTheFreeRingtonesAndARowPlaysThem() {
        val main = tab("echo", "免费")
        val list = main.list<FreeRankingFragment>()
        idleUntil { list.withText("早安阳光") != null }
        (list.withText("早安阳光")!!.parent.parent as View).performClick()
        assertEquals(PlayMusicActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // A newly made PlayerViewModel already reports 早安阳光 as playing, and the assertion depends
        // on the playing item being visible through this new instance.
        assertEquals("早安阳光", PlayerViewModel().playingMusicItem.value!!.title)
    }

    /**
     * The tall screen gives the list room to lay out the chip row and the rows under it, since
     * withText searches only views that exist.
     */
    @Test
    @Config(qualifiers = "w393dp-h2000dp")
    fun echosThemeTabListsTheChosenThemesRingtones() {
        val main = tab("echo", "主题")
        val list = main.list<ThemeFreeRankingFragment>()
        idleUntil { list.withText("心动信号") != null }
        // The theme chips are a nested RecyclerView among the list's children, picked out by its
        // ThemeItemAdapter.
        val chips = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<RecyclerView>()
            .single { it.adapter is ThemeItemAdapter }
        (chips.withText("影视")!!.parent as View).performClick()
        idleUntil { list.withText("离别的车站") != null }
        assertNotNull(list.withText("离别的车站"))
        // After choosing 影视 the list holds that theme's ringtones and no longer the earlier ones.
        assertNull(list.withText("心动信号"))
    }

    @Test
    fun theTopListOfHotelsRankTabLoadsItsRankPageByPage() {
        val main = tab("hotel", "榜单")
        val blocks = main.list<TopRingRankFragment>()
        idleUntil { blocks.withText("热歌榜") != null }
        (blocks.withText("热歌榜")!!.parent as View).performClick()
        val activity = Robolectric.buildActivity(TopRankingListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as TopRankRingAdapter
        idleUntil { adapter.data.isNotEmpty() }
        // The first page holds 20 rows.
        assertEquals(20, adapter.data.size)
        assertEquals("来电请接听", adapter.data.first().musicName)

        // autoLoadMore asks for the next page, which adds four rows after the first 20.
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_view).autoLoadMore()
        idleUntil { adapter.data.size > 20 }
        assertEquals(listOf("故乡的云", "离别的车站", "快乐星期天", "山间溪流"), adapter.data.drop(20).map { it.musicName })
        assertEquals("热歌榜", activity.findViewById<TextView>(R.id.tv_title).text.toString())

        // a row of the later page plays that row
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Position 21 past the headers is the second row of page two, 离别的车站; scrolling first makes
        // sure its holder has been created.
        list.scrollToPosition(adapter.headerLayoutCount + 21)
        idle()
        list.findViewHolderForAdapterPosition(adapter.headerLayoutCount + 21)!!.itemView.performClick()
        assertEquals("离别的车站", PlayerViewModel().playingMusicItem.value!!.title)
    }

    @Test
    fun aHotSingerOpensThatSingersRingtones() {
        val activity = Robolectric.buildActivity(HotSingerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val singers = list.adapter as HotSingerAdapter
        idleUntil { singers.data.isNotEmpty() }
        // Twelve singers come back from the server.
        assertEquals(12, singers.data.size)
        // the second singer's row comes after the feed ad slot that follows the first one
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HotSingerListActivity::class.java.name, next.component!!.className)
        val singerPage = Robolectric.buildActivity(HotSingerListActivity::class.java, next).setup().get()
        val songs = singerPage.findViewById<RecyclerView>(R.id.recycler_view).adapter as XreeRingListAdapter
        idleUntil { songs.data.isNotEmpty() }
        assertEquals("陈默", singerPage.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("星河漫步", "晚安月亮", "一个人的雨夜"), songs.data.map { it.title })
    }

    @Test
    fun eachTabOfTheRankingScreenShowsTheRankItIsNamedFor() {
        val activity = Robolectric.buildActivity(HomeRankingActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default is its position.
        fun page(position: Int): List<String> {
            tabs.getTabAt(position)!!.select()
            idleUntil { activity.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
            val list = activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
                .findViewById<RecyclerView>(R.id.recycler_view).adapter as FavoriteRingAdapter
            idleUntil { list.data.isNotEmpty() }
            return list.data.map { it.musicName }
        }
        // Tab titles sit in a custom tab view, in tv_text.
        fun title(position: Int) = tabs.getTabAt(position)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString()

        assertEquals("飙升榜", title(1))
        assertEquals(listOf("心动信号", "热血战歌", "海边的风", "早安阳光", "快乐星期天", "奔跑吧少年", "青春纪念册", "雨后彩虹"), page(1))
        assertEquals("新歌榜", title(2))
        assertEquals("星空下的约定", page(2).first())
    }

    @Test
    fun playAllPlaysTheShownRankAfterTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(HomeRankingActivity::class.java).setup()
        // recreate() destroys and rebuilds the activity, so the page fragments come back from
        // saved state, and play all must still use the page that is shown.
        controller.recreate()
        val activity = controller.get()
        fun list() = activity.supportFragmentManager.findFragmentByTag("f0")?.view
            ?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? FavoriteRingAdapter
        idleUntil { list()?.data?.isNotEmpty() == true }
        activity.findViewById<View>(R.id.tv_play_all).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, next.component!!.className)
        // The player is started with the first row's id as its ID extra.
        assertEquals(list()!!.data.first().id, next.getStringExtra("ID"))
    }
}

/*
 * Opens the second tab of MainActivity against the ServerRule server. It checks paging of the
 * video list, the full-screen TikTokActivity player and the CallPreviewActivity it leads to, the
 * pager's video order, and the list update when feed ads are removed. The helpers reach the list
 * through the fragment tree: list fragment, detail child fragment, RecyclerView, then
 * VideoFlowAdapter. Each helper gives null or empty until that tree exists, so tests poll them
 * inside idleUntil.
 */
package com.obsadex.ringelves.ui.videoringtone

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cssq.base.util.MMKVUtil
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.ui.callvideo.CallPreviewActivity
import com.obsadex.ringelves.ui.play.adapter.VideoAdapter
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.videoringtone.tiktok.ui.TikTokActivity
import com.obsadex.ringelves.withText
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import com.cssq.base.config.ProjectConfig
import com.obsadex.ringelves.event.RemoveAdStartFeed
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoRingtoneTest {
    @get:Rule
    val rule = ServerRule()

    @Before
    fun start() {
        // Set before each test, before any activity is built; the splash test shows this flag
        // turning true once the agreement is accepted.
        MMKVUtil.save("has_show_agreement", true)
    }

    private lateinit var main: MainActivity

    private fun detail() = main.supportFragmentManager.fragments.filterIsInstance<VideoRingtoneListFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<VideoRingtoneListDetailFragment>()?.firstOrNull()

    private fun adapter() = detail()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? VideoFlowAdapter

    /**
     * Rows of item type 1 count as videos; the tests treat type 2 rows as ads and leave them out
     * here.
     */
    private fun videos() = adapter()?.data.orEmpty().filter { it.itemType == 1 }

    /** The 视频铃声 tab with its first page of videos. */
    private fun videoTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The second child of ll_tabs opens the video tab; idleUntil then waits for the first page
        // to arrive from the server.
        main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        idleUntil { videos().isNotEmpty() }
    }

    @Test
    fun theVideoTabListsTheServersVideosLoadsMoreAndOpensTheFullScreenPlayer() {
        videoTab()
        assertEquals(20, videos().size)
        assertEquals("城市夜景", videos().first().videoBean!!.title)

        // loadMoreToLoading starts the next page request; the count going from 20 to 25 shows that
        // a shorter second page was appended.
        adapter()!!.loadMoreModule.loadMoreToLoading()
        idleUntil { videos().size > 20 }
        assertEquals(25, videos().size)

        val list = detail()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(TikTokActivity::class.java.name, open.component!!.className)
        val tikTok = Robolectric.buildActivity(TikTokActivity::class.java, open).setup().get()
        idle(500)
        // ViewPager2's only child is its internal RecyclerView; that child's first child is the
        // page laid out for the current item.
        val page = (tikTok.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView).getChildAt(0)
        assertNotNull(page.withText("城市夜景"))
        assertTrue(page.findViewById<ViewGroup>(R.id.tiktok_View).getChildAt(0) is VideoView)

        page.findViewById<View>(R.id.tv_call_show).performClick()
        val preview = shadowOf(tikTok).nextStartedActivity
        assertEquals(CallPreviewActivity::class.java.name, preview.component!!.className)
        val call = Robolectric.buildActivity(CallPreviewActivity::class.java, preview).setup().get()
        assertEquals("城市夜景", call.findViewById<TextView>(R.id.tv_video_title).text.toString())
        val video = call.findViewById<ViewGroup>(R.id.tiktok_view).getChildAt(0) as VideoView
        // Only the suffix is compared, so the check holds whatever comes before /files/.
        assertTrue(shadowOf(video).videoPath.endsWith("/files/video1.mp4"))
    }

    @Test
    fun thePagerShowsEachVideoOnceAndOpensAtTheTappedOne() {
        videoTab()
        // The index is the row just after the first ad. If no ad exists, indexOfFirst gives -1 and
        // this becomes 0, the first row.
        val afterAd = adapter()!!.data.indexOfFirst { it.itemType == 2 } + 1
        val list = detail()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(afterAd)
        idle()
        list.findViewHolderForAdapterPosition(afterAd)!!.itemView.performClick()
        val tikTok = Robolectric.buildActivity(TikTokActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pager = tikTok.findViewById<ViewPager2>(R.id.view_pager)
        val shown = (pager.adapter as VideoAdapter).data.map { it.videoBean!! }
        // The pager holds exactly the list's videos, without ad rows and in list order, and
        // currentItem points at the tapped one.
        assertEquals(videos().map { it.videoBean }, shown)
        assertEquals(adapter()!!.data[afterAd].videoBean, shown[pager.currentItem])
    }

    @Test
    fun removingTheAdsTellsTheListOfTheChange() {
        videoTab()
        val adapter = adapter()!!
        assertTrue(adapter.data.any { it.itemType == 2 })
        var changed = false
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changed = true }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changed = true }
        })
        try {
            // Posted on the test thread, which Robolectric runs as the main thread, so EventBus
            // delivers it to POSTING or MAIN subscribers before post returns, and no idle is
            // needed.
            EventBus.getDefault().post(RemoveAdStartFeed())
            assertTrue(adapter.data.none { it.itemType == 2 })
            assertTrue(changed)
        } finally {
            // Resetting this global flag in finally keeps it from leaking into later tests, even
            // when an assertion fails.
            ProjectConfig.removeAdFeed = false
        }
    }
}

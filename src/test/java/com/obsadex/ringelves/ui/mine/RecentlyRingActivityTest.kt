/*
 * Checks the recently played screen. Rings played through playAll are listed with the last played
 * first, and play all starts with the top row. Deleting a row through its more menu removes it,
 * and a row shows the length taken from the media.
 */
package com.obsadex.ringelves.ui.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.playAll
import com.obsadex.ringelves.serverRing
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.xnxzm.xreeringtone.R
import com.obsadex.ringelves.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RecentlyRingActivityTest {

    @Test
    fun playedRingtonesAreListedLastFirstAndDeletingOneRemovesIt() {
        // 1001 is played before 1002, so 1002 heads the list and play all starts from its ID.
        playAll(listOf(serverRing("1001", "夏日晚风", "tone1.wav"), serverRing("1002", "星河漫步", "tone2.wav")))
        val activity = Robolectric.buildActivity(RecentlyRingActivity::class.java).setup().get()
        idle()
        val adapter = activity.adapter!!
        assertEquals(listOf("星河漫步", "夏日晚风"), adapter.data.map { it.title })
        activity.findViewById<View>(R.id.tv_play_all).performClick()
        assertEquals("1002", shadowOf(activity).nextStartedActivity.getStringExtra("ID"))

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Header rows come before the data in the quick adapter, so the first song sits at
        // position headerLayoutCount.
        list.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView
            .findViewById<View>(R.id.iv_more).performClick()
        idle()
        // 删除 in the more menu removes the row from the adapter's data right away.
        ShadowDialog.getLatestDialog().clickText("删除")
        idle()
        assertEquals(listOf("夏日晚风"), adapter.data.map { it.title })
    }

    @Test
    fun aRowShowsTheLengthThatThePlayerFound() {
        // as the home hands it on: the server's seconds, the length to be taken from the media (5 s)
        playAll(listOf(serverRing("1005", "短信叮咚", "tone5.wav").copy(duration = 6, autoDuration = true)))
        val activity = Robolectric.buildActivity(RecentlyRingActivity::class.java).setup().get()
        idle()
        assertNotNull(activity.findViewById<RecyclerView>(R.id.recycler_view).withText("5秒"))
    }
}

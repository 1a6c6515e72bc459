/*
 * Checks how XreeRingListAdapter mixes feed-ad rows into a ringtone list: where the ad rows go,
 * how many there are, which item index a click reports, and how the ProjectConfig ad-feed switch
 * and the empty view change the row count.
 */
package com.obsadex.ringelves.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.config.ProjectConfig
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.ui.home.adapter.XreeRingListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseListAdAdapterTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val adapter = XreeRingListAdapter(activity)
    private val songs = (1..10).map { RingGetRingInfoDataBean(id = "$it", title = "铃声$it") }

    @After
    fun restore() {
        // Turns the ad-feed switch back off after each test, so the second test's setting does not
        // carry into other tests.
        ProjectConfig.setRemoveAdFeed(false)
    }

    /**
     * Returns the rows whose view type differs from row 0's. This relies on row 0 being a song,
     * which the first test's layout confirms.
     */
    private fun adRows(): List<Int> {
        val itemType = adapter.getItemViewType(0)
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) != itemType }
    }

    @Test
    fun feedAdsSitAfterTheFirstRowThenEveryThirdAtMostThreeAndClicksGiveTheItemsOwnIndex() {
        adapter.setListData(songs)
        // Ten songs give 13 rows, with ads at 1, 5 and 9. Row 6 is therefore the fifth song (rows
        // 0, 2, 3, 4, 6), which is list index 4.
        assertEquals(13, adapter.itemCount)
        assertEquals(listOf(1, 5, 9), adRows())

        var clicked: Pair<String?, Int>? = null
        adapter.setOnItemClick { item, position -> clicked = item.id to position }
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(6))
        adapter.onBindViewHolder(holder, 6)
        holder.itemView.performClick()
        // The reported position counts songs only, not ad rows: row 6 gives index 4, whose id is
        // "5".
        assertEquals("5" to 4, clicked)

        adapter.setListData(songs.take(2), append = true)
        assertEquals(12, adapter.data.size)
        // With 12 songs the ad rows stay at 1, 5 and 9, and no fourth ad row is added.
        assertEquals(listOf(1, 5, 9), adRows())
    }

    @Test
    fun withFeedAdsRemovedOnlyItemsAreShownAndTheEmptyViewOnlyWhileThereAreNone() {
        ProjectConfig.setRemoveAdFeed(true)
        adapter.setListData(songs)
        assertEquals(10, adapter.itemCount)
        assertEquals(emptyList<Int>(), adRows())

        adapter.showEmptyView(View(activity))
        assertEquals(10, adapter.itemCount)
        adapter.setListData(emptyList())
        // With no songs, the empty view is the only row, and it counts only while it is set.
        assertEquals(1, adapter.itemCount)
        adapter.removeEmptyView()
        assertEquals(0, adapter.itemCount)
    }
}

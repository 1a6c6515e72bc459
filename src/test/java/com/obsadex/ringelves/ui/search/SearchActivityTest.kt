/*
 * Covers SearchActivity against ServerRule: keyword search from the button, the keyboard key and
 * the hot words, playing and collecting a result, the search history, and the server's paging of
 * matches. open() builds the screen and waits for its hot words, and search() types a keyword,
 * taps tv_search and waits for results. The history test relies on history surviving from one
 * activity instance to the next, so a later open() shows what an earlier one recorded. The last
 * test calls RingtoneRepository directly to check paging with no screen involved.
 */
package com.obsadex.ringelves.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.ServerRule
import com.obsadex.ringelves.clickText
import com.obsadex.ringelves.idle
import com.obsadex.ringelves.idleUntil
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.search.adapter.SearchRingAdapter
import com.obsadex.ringelves.ui.search.adapter.SearchWordAdapter
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import snow.player.lifecycle.PlayerViewModel
import unnamed.ResultState
import unnamed.RingtoneRepository
import unnamed.ringInfoRequest

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule
    val rule = ServerRule()

    /** Opens the screen and waits for its hot words. */
    private fun open(): SearchActivity = Robolectric.buildActivity(SearchActivity::class.java).setup().get().also {
        idleUntil { words(it, R.id.rv_hot_words).isNotEmpty() }
    }

    private fun list(activity: SearchActivity, id: Int) = activity.findViewById<RecyclerView>(id)

    /**
     * toList() copies the adapter's data, so the list compared is a snapshot taken at that moment.
     */
    private fun words(activity: SearchActivity, id: Int) = (list(activity, id).adapter as SearchWordAdapter).data.toList()

    private fun results(activity: SearchActivity) =
        (list(activity, R.id.recycler_view).adapter as SearchRingAdapter).data.map { it.title }

    private fun keywordBox(activity: SearchActivity) = activity.findViewById<EditText>(R.id.et_search)

    private fun search(activity: SearchActivity, words: String) {
        keywordBox(activity).setText(words)
        activity.findViewById<View>(R.id.tv_search).performClick()
        // A non-empty result list is taken as the search having returned.
        idleUntil { results(activity).isNotEmpty() }
    }

    @Test
    fun searchingListsTheRingtonesWhoseTitleOrSingerHasTheKeywordAndNoOthers() {
        val activity = open()
        search(activity, "来电")
        // 来电 matches these two titles and nothing else.
        assertEquals(listOf("来电请接听", "搞笑来电"), results(activity))

        // by singer, from the keyboard's search key
        keywordBox(activity).setText("林小雨")
        // IME_ACTION_SEARCH passed to onEditorAction acts like the keyboard's search key.
        keywordBox(activity).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { results(activity).isNotEmpty() }
        assertEquals(listOf("夏日晚风", "雨后彩虹", "海边的风"), results(activity))
        // Results are shown and the recommendation block is hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.refresh_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_recommend).visibility)
    }

    @Test
    fun aFoundRingtonePlaysWhenTappedAndItsMenuActsOnIt() {
        val activity = open()
        search(activity, "林小雨")
        idle()
        // Position 1 is the second result, 雨后彩虹.
        val row = list(activity, R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        // Tapping a row starts the player with that ringtone's id, 1006, and loads all three
        // results as the playlist with the tapped one playing.
        assertEquals("1006", started.getStringExtra("ID"))
        val player = ViewModelProvider(activity)[PlayerViewModel::class.java]
        assertEquals(3, player.getPlaylist().value!!.size)
        assertEquals("雨后彩虹", player.playingMusicItem.value!!.title)

        row.findViewById<View>(R.id.iv_more).performClick()
        idle(500)
        ShadowDialog.getLatestDialog().clickText("收藏")
        idleUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        // The server now reports the ringtone as collected, with isCollect "1".
        val onServer = runBlocking { ringInfoRequest(hashMapOf("id" to "1006")).data!!.data!!.isCollect }
        assertEquals("1", onServer)
    }

    @Test
    fun anEmptyKeywordIsAskedForAndNotSearched() {
        val activity = open()
        // A keyword of only spaces counts as empty.
        keywordBox(activity).setText("   ")
        activity.findViewById<View>(R.id.tv_search).performClick()
        idle(500)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.refresh_layout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_recommend).visibility)
        // An empty keyword is not stored in the history.
        assertTrue(words(activity, R.id.rv_history).isEmpty())
    }

    @Test
    fun searchedWordsEnterTheHistoryNewestFirstOnceEachAndTheDeleteDialogClearsIt() {
        val first = open()
        search(first, "来电")
        search(first, "林小雨")
        // Searching 来电 again moves it to the front and does not add a second entry.
        search(first, "来电")
        first.finish()

        val activity = open()
        assertEquals(listOf("来电", "林小雨"), words(activity, R.id.rv_history))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_history).visibility)
        activity.findViewById<View>(R.id.tv_delete_history).performClick()
        ShadowDialog.getLatestDialog().clickText("确定")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_history).visibility)
        // A fresh screen confirms the clear was stored and not only hidden.
        assertTrue(words(open(), R.id.rv_history).isEmpty())
    }

    @Test
    fun aHotWordSearchesForItself() {
        val activity = open()
        idle()
        // A word's index in the adapter data is also its adapter position in the hot-word list.
        val index = words(activity, R.id.rv_hot_words).indexOf("林小雨")
        list(activity, R.id.rv_hot_words).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idleUntil { results(activity).isNotEmpty() }
        assertEquals("林小雨", keywordBox(activity).text.toString())
        assertEquals(listOf("夏日晚风", "雨后彩虹", "海边的风"), results(activity))
        // Tapping a hot word also records it in the history.
        assertEquals(listOf("林小雨"), words(activity, R.id.rv_history))
    }

    @Test
    fun theServerPagesTheMatchesOfTitleAndSinger() {
        val repository = RingtoneRepository()
        fun page(words: String, n: Int) = runBlocking {
            // Pages of two matches each, so three matches split into pages of 2, then 1, then
            // none.
            val params = mapOf("keywords" to words, "page" to n, "pageSize" to 2)
            (repository.searchRing(params) as ResultState.Success).data.data!!.map { it.title }
        }
        assertEquals(listOf("夏日晚风", "雨后彩虹"), page("林小雨", 1))
        assertEquals(listOf("海边的风"), page("林小雨", 2))
        assertTrue(page("林小雨", 3).isEmpty())
        // Neither title contains lily, so these two match through their singer.
        assertEquals(listOf("Morning Call", "Sweet Dream"), page("lily", 1))
    }
}

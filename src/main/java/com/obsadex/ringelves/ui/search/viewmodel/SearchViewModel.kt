/*
 * Holds the search screen's state: hot words from the server, the search history stored in MMKV as
 * a JSON list, and the paged results of the current keyword. search() records the keyword, resets
 * to page 1 and loads; loadNextPage steps the page and loads. loadRings cancels any request still
 * running, so only the latest answer is posted. Page 1 goes to ringList and later pages to
 * moreRingList, with an empty list or null posted on failure.
 */
package com.obsadex.ringelves.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.ResultState
import unnamed.RingtoneRepository
import unnamed.getRingHotWords
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * Hot words, the local search history (newest first, at most MAX_HISTORY words) and the pages of
 * one keyword's ringtones.
 */
class SearchViewModel : BaseViewModel<RingtoneRepository>() {

    /**
     * The page last asked for. loadNextPage raises it before loading, and a failed later page
     * lowers it back.
     */
    private var page = 1
    private var keywords = ""
    /**
     * The request still running, if any.
     */
    private var searchJob: Job? = null

    val hotWords = MutableLiveData<List<String>>()
    val historyList = MutableLiveData<List<String>>()
    val ringList = MutableLiveData<List<RingGetRingInfoDataBean>>()

    /** The next page's rings; null when that page failed. */
    val moreRingList = MutableLiveData<List<RingGetRingInfoDataBean>?>()

    fun loadHotWords() {
        viewModelScope.launch {
            ApiClient.request { getRingHotWords(HashMap()) }.onSuccess {
                // A null word list becomes empty, so the screen hides the section.
                hotWords.value = it.list ?: emptyList()
            }.handleFailure()
        }
    }

    fun loadHistory() {
        val json = MMKVUtil.get<String?>(KEY_HISTORY, null)
        // No stored value gives an empty history.
        historyList.value = json?.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
            ?: emptyList()
    }

    fun clearHistory() {
        MMKVUtil.save(KEY_HISTORY, null)
        historyList.value = emptyList()
    }

    fun search(words: String) {
        // The word moves to the front, any older copy is removed, and the list is cut to
        // MAX_HISTORY. For example, searching b in [a, b, c] gives [b, a, c], and a new word added
        // to ten drops the oldest.
        val history = (listOf(words) + (historyList.value ?: emptyList()).filter { it != words }).take(MAX_HISTORY)
        MMKVUtil.save(KEY_HISTORY, Gson().toJson(history))
        historyList.value = history
        keywords = words
        page = 1
        loadRings()
    }

    fun loadNextPage() {
        // Raised before the request; loadRings lowers it again if that page fails.
        page++
        loadRings()
    }

    private fun loadRings() {
        // A new search drops the answer of the one before it.
        searchJob?.cancel()
        // The page is captured now because search or loadNextPage can change page before the
        // answer comes.
        val requestPage = page
        searchJob = viewModelScope.launch {
            val params = HashMap<String, Any?>()
            params["keywords"] = keywords
            params["page"] = requestPage
            params["pageSize"] = PAGE_SIZE
            val result = repository.searchRing(params).onSuccess {
                // A null data list counts as an empty page.
                if (requestPage == 1) ringList.value = it.data ?: emptyList() else moreRingList.value = it.data ?: emptyList()
            }.handleFailure()
            // Any result but success posts an empty first page. For a later page it steps page
            // back and posts null, so the screen can end the load as failed.
            if (result !is ResultState.Success) {
                if (requestPage == 1) {
                    ringList.value = emptyList()
                } else {
                    page--
                    moreRingList.value = null
                }
            }
        }
    }

    companion object {
        /**
         * The screen also reads this to tell that a page is short and therefore the last one.
         */
        const val PAGE_SIZE = 20
        private const val MAX_HISTORY = 10
        private const val KEY_HISTORY = "search_history"
    }
}

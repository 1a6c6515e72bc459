/*
 * Runs the search screen: before a search it shows hot words and the history, and after one the
 * results list with load-more. A found ringtone can be played or opened in a menu. A search starts
 * from the search button, the keyboard's search key or a tapped word. search() trims the text,
 * writes it back into the box, hides the keyboard, clears old results and switches views before
 * asking the view model. The view model's four LiveData drive the screen, and emptying the box
 * switches back to the words.
 */
package com.obsadex.ringelves.ui.search

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.databinding.ActivitySearchBinding
import com.obsadex.ringelves.dialog.DeleteSearchHistoryDialog
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.ui.play.toRingtoneBean
import com.obsadex.ringelves.ui.search.adapter.SearchRingAdapter
import com.obsadex.ringelves.ui.search.adapter.SearchWordAdapter
import com.obsadex.ringelves.ui.search.viewmodel.SearchViewModel
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder
import unnamed.gone
import unnamed.visible

/**
 * 搜索: hot words and the search history until a keyword is searched, then its ringtones, page by
 * page. Tapping a hot or history word searches for it.
 */
class SearchActivity : AdBaseActivity<SearchViewModel, ActivitySearchBinding>() {

    /**
     * Scoped to this activity.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    /**
     * The more button of a row opens the menu for that row.
     */
    private val ringAdapter = SearchRingAdapter { showMoreSheet(it) }
    /**
     * Hot words and history use two instances of the same adapter; each click reads the word from
     * its own adapter's data.
     */
    private val hotWordAdapter = SearchWordAdapter()
    private val historyAdapter = SearchWordAdapter()

    override fun getLayoutId() = R.layout.activity_search

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvSearch.setOnClickListener { search(mDataBinding.etSearch.text.toString()) }
        mDataBinding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
                true
            } else {
                false
            }
        }
        // Emptying the box brings back the hot words and the history.
        mDataBinding.etSearch.doAfterTextChanged { if (it.isNullOrEmpty()) showResults(false) }

        // Four words per row.
        mDataBinding.rvHotWords.layoutManager = GridLayoutManager(requireContext(), 4)
        mDataBinding.rvHotWords.adapter = hotWordAdapter
        hotWordAdapter.setOnItemClickListener { _, _, position -> search(hotWordAdapter.data[position]) }
        mDataBinding.rvHistory.layoutManager = GridLayoutManager(requireContext(), 4)
        mDataBinding.rvHistory.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { _, _, position -> search(historyAdapter.data[position]) }
        mDataBinding.tvDeleteHistory.setOnClickListener {
            // The history is cleared in the callback passed to the dialog, not when the dialog
            // opens.
            DeleteSearchHistoryDialog(requireContext()) { mViewModel.clearHistory() }.show()
        }

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = ringAdapter
        ringAdapter.setOnItemClickListener { _, _, position -> playSongs(position) }
        // Pull-to-refresh is off because page 1 comes only from a new search, so the layout only
        // loads more.
        mDataBinding.refreshLayout.setEnableRefresh(false)
        mDataBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadNextPage() }
    }

    override fun initDataObserver() {
        mViewModel.hotWords.observe(this) {
            // An empty list hides the section; a non-empty one shows it again.
            if (it.isEmpty()) mDataBinding.llHotWords.gone() else mDataBinding.llHotWords.visible()
            hotWordAdapter.setList(it)
        }
        mViewModel.historyList.observe(this) {
            if (it.isEmpty()) mDataBinding.llHistory.gone() else mDataBinding.llHistory.visible()
            historyAdapter.setList(it)
        }
        mViewModel.ringList.observe(this) {
            // The empty view is set only for an empty first page. search() removes it before the
            // next search so it does not show while that search loads.
            if (it.isEmpty()) ringAdapter.setEmptyView(R.layout.common_empty_layout)
            ringAdapter.setList(it)
            // A short first page means there is nothing more. For example, 12 rings with PAGE_SIZE
            // 20 ends load-more at once; exactly 20 keeps it on, and the next page may then come
            // back empty.
            if (it.size < SearchViewModel.PAGE_SIZE) {
                mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // An earlier search may have left the layout in its no-more-data state; this turns
                // load-more back on.
                mDataBinding.refreshLayout.resetNoMoreData()
            }
        }
        mViewModel.moreRingList.observe(this) {
            when {
                // null means the page failed. finishLoadMore(false) ends the load as failed, and
                // the view model has already stepped its page back, so the next pull asks for the
                // same page.
                it == null -> mDataBinding.refreshLayout.finishLoadMore(false)
                // A short page is appended and stops further loads; an empty page lands here too.
                it.size < SearchViewModel.PAGE_SIZE -> {
                    ringAdapter.addData(it)
                    mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                else -> {
                    ringAdapter.addData(it)
                    mDataBinding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    override fun loadData() {
        // History is read from local storage at once; hot words come from the server.
        mViewModel.loadHistory()
        mViewModel.loadHotWords()
    }

    private fun search(words: String) {
        val keywords = words.trim()
        // Blank or whitespace-only text never reaches the view model; a toast shows instead.
        if (keywords.isEmpty()) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        // Writing the trimmed word back keeps the box in step with the search when a word was
        // tapped, and the cursor goes to the end. The text set is never empty, so the empty-box
        // listener does not switch back.
        mDataBinding.etSearch.setText(keywords)
        mDataBinding.etSearch.setSelection(keywords.length)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mDataBinding.etSearch.windowToken, 0)
        ringAdapter.removeEmptyView()
        // Clearing first keeps the previous keyword's rings off screen until the new first page
        // arrives.
        ringAdapter.setList(null)
        showResults(true)
        // Called after the views are switched, so the answer lands on the results view.
        mViewModel.search(keywords)
    }

    private fun showResults(show: Boolean) {
        if (show) {
            mDataBinding.llRecommend.gone()
            mDataBinding.refreshLayout.visible()
        } else {
            mDataBinding.refreshLayout.gone()
            mDataBinding.llRecommend.visible()
        }
    }

    /** Plays the rings found so far, from the one at position. */
    private fun playSongs(position: Int) {
        // The queue is every ring loaded so far, across all pages, in list order; position picks
        // the start.
        RingtonePlayback.play(this, playerViewModel, ringAdapter.data.map { it.toRingtoneBean() }, position)
    }

    private fun showMoreSheet(item: RingGetRingInfoDataBean) {
        // The menu's play action starts the queue at this ring, found with indexOf when the action
        // runs.
        RingtonePlayback.showMenu(this, item.toRingtoneBean()) { playSongs(ringAdapter.data.indexOf(item)) }
    }

    override fun statusBarView(): View = mDataBinding.vStatusBar

    companion object {
        fun start(context: Context) {
            // Needs only a Context.
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}

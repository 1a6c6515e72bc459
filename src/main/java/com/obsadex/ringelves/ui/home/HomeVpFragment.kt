/*
 * Lists the ringtones of one rank or one category, page by page, and plays them from the tapped
 * row. The arguments bundle set by `newInstance` carries the id, the rank flag and whether loading
 * waits for the lazy callback. For ranks, paging is left to `RankingViewModel`; for categories,
 * the page number is counted here. Four observers handle first and later pages for each path:
 * first pages replace the list, later ones append to it.
 */
package com.obsadex.ringelves.ui.home

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.obsadex.ringelves.databinding.FragmentHomeVpBinding
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.ui.play.toRingtoneBean
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * The ringtones of one rank (isRank: id is the rank type) or one category, page by page; a row
 * plays the list from there.
 */
class HomeVpFragment : BaseLazyFragment<RankingViewModel, FragmentHomeVpBinding>() {

    /**
     * Scoped to this fragment, not to its activity.
     */
    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    /**
     * The menu needs the host activity to be an `AdBaseActivity`, because of this cast.
     */
    private val adapter = FavoriteRingAdapter { bean, _ -> RingtonePlayback.showMenu(requireActivity() as AdBaseActivity<*, *>, bean) }
    /**
     * Read from the arguments on each use; when `isRank` is true it must parse as an integer.
     */
    private val listId get() = requireArguments().getString("id").orEmpty()
    private val isRank get() = requireArguments().getBoolean("isRank")
    /**
     * Used only on the category path, since rank paging is kept inside the view model.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_home_vp

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        // Plays the loaded list starting at the tapped row.
        adapter.setOnItemClickListener { _, _, position ->
            RingtonePlayback.play(requireActivity(), playerViewModel, adapter.data, position)
        }
        mDataBinding.refreshLayout.setOnRefreshListener { refresh() }
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            if (isRank) {
                mViewModel.loadMore(listId.toInt())
            } else {
                // Incremented before the request; for example, the first load-more after a refresh
                // asks for page 2.
                page += 1
                mViewModel.loadRingsListByIdMore(page, listId)
            }
        }
    }

    override fun initDataObserver() {
        // First rank page: replace the list and stop the refresh indicator.
        mViewModel.getRankingRingtones().observe(viewLifecycleOwner) {
            adapter.setList(it)
            mDataBinding.refreshLayout.finishRefresh()
        }
        mViewModel.getRankingRingtonesMore().observe(viewLifecycleOwner) {
            adapter.addData(it)
            mDataBinding.refreshLayout.finishLoadMore()
        }
        mViewModel.getShowRingsListById().observe(viewLifecycleOwner) {
            // Category songs are converted to ringtone beans so that one adapter holds both kinds.
            adapter.setList(it.data.orEmpty().map { song -> song.toRingtoneBean() })
            mDataBinding.refreshLayout.finishRefresh()
        }
        mViewModel.getShowRingsListByIdMore().observe(viewLifecycleOwner) {
            adapter.addData(it.data.orEmpty().map { song -> song.toRingtoneBean() })
            mDataBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Exactly one of `loadData` and `lazyLoadData` refreshes, chosen by the `needLazyLoadData`
     * argument.
     */
    override fun loadData() {
        if (!requireArguments().getBoolean("needLazyLoadData")) refresh()
    }

    override fun lazyLoadData() {
        if (requireArguments().getBoolean("needLazyLoadData")) refresh()
    }

    private fun refresh() {
        // Reset so that the next category load-more asks for page 2.
        page = 1
        if (isRank) mViewModel.onRefresh(listId.toInt()) else mViewModel.loadRingsListById(listId)
    }

    /** Plays the whole list from its first ringtone. */
    fun playAll() {
        // Plays only the rows loaded so far, starting from the first.
        RingtonePlayback.play(requireActivity(), playerViewModel, adapter.data, 0)
    }

    companion object {
        /**
         * By default, a fragment is a category list that loads without waiting for the lazy
         * callback.
         */
        fun newInstance(id: String, needLazyLoadData: Boolean = false, isRank: Boolean = false): HomeVpFragment =
            HomeVpFragment().apply {
                arguments = bundleOf("id" to id, "needLazyLoadData" to needLazyLoadData, "isRank" to isRank)
            }
    }
}

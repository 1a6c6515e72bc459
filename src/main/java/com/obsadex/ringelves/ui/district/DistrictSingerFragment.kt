/*
 * Shows a paged singer list with pull-to-refresh and load-more. The refresh and load-more
 * callbacks ask SingerViewModel for a first page or the next page. One observer replaces the list
 * and the other appends to it. Whichever callback fired stores its RefreshLayout, so the observers
 * can end the matching animation. A first page with no items shows a shared empty layout instead
 * of rows.
 */
package com.obsadex.ringelves.ui.district

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.databinding.FragmentDistrictSingerBinding
import com.obsadex.ringelves.ui.district.viewmodel.SingerViewModel
import com.obsadex.ringelves.ui.find.adapter.SingerAdapter
import com.cssq.base.base.BaseLazyFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.xnxzm.xreeringtone.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.DimenUtils

class DistrictSingerFragment : BaseLazyFragment<SingerViewModel, FragmentDistrictSingerBinding>(), OnRefreshLoadMoreListener {

    companion object {
        fun newInstance() = DistrictSingerFragment()
    }

    /**
     * Set only by onRefresh and onLoadMore. While it is still null, the observers skip finishing
     * the animation.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    private lateinit var singerAdapter: SingerAdapter

    override fun initDataObserver() {
        mViewModel.getSingerList().observe(this) {
            // A first page of 3 singers removes the empty view. A page of 0 shows
            // common_empty_layout, and setList then clears the old rows.
            if (it.size > 0) {
                singerAdapter.removeEmptyView()
            } else {
                singerAdapter.setEmptyView(R.layout.common_empty_layout)
            }
            singerAdapter.setList(it)
            refreshLayout?.finishRefresh()
        }

        // Appends the next page and leaves the empty view alone, so an empty later page adds
        // nothing and just ends the load-more animation.
        mViewModel.getMoreSingerList().observe(this) {
            singerAdapter.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        mDataBinding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(this@DistrictSingerFragment)
        }

        mDataBinding.recyclerView.apply {
            singerAdapter = SingerAdapter()
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtils.dpToPx(12)).color(0).build()
            )
            adapter = singerAdapter
        }

        singerAdapter.setOnItemClickListener { adapter, view, position ->
            SingerDetailsActivity.startActivity(requireContext(),singerAdapter.getItem(position))
        }
    }

    override fun loadData() {
        super.loadData()
        // autoRefresh plays the pull animation and fires onRefresh, which stores the layout and
        // requests the first page.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMoreSingers()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Stores the layout so the first-page observer can call finishRefresh on it.
        this.refreshLayout = refreshLayout
        mViewModel.refreshSingers()
    }

    override fun getLayoutId() = R.layout.fragment_district_singer

    override fun lazyLoadData() {
    }
}

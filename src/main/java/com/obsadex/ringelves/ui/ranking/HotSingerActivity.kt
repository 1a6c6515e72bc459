/*
 * Lists singers in a pull-to-refresh, load-more list and opens a singer's ringtone page when one
 * is tapped. loadData starts with refresh, and the refresh and load-more gestures also go to the
 * view model. Two observers answer them. listLiveData goes to the adapter and ends the refresh.
 * getLoadMoreLiveData goes to the adapter with true and ends the load-more.
 */
package com.obsadex.ringelves.ui.ranking

import android.content.Context
import android.content.Intent
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityHotSingerBinding
import com.obsadex.ringelves.ui.ranking.adapter.HotSingerAdapter
import com.obsadex.ringelves.ui.ranking.viewmodel.HotSingerViewModel
import com.xnxzm.xreeringtone.R

/**
 * 热门歌手: the singers page by page; a singer opens the singer's ringtones.
 */
class HotSingerActivity : BusinessBaseActivity<HotSingerViewModel, ActivityHotSingerBinding>() {

    private lateinit var adapter: HotSingerAdapter

    override fun getLayoutId(): Int = R.layout.activity_hot_singer

    override fun initView() {
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.includeTitleBar.tvTitle.text = "热门歌手"
        adapter = HotSingerAdapter(this)
        adapter.bindRecyclerView(mDataBinding.recyclerView)
        // A null name or image becomes an empty string, so the singer page always gets non-null
        // text.
        adapter.setOnItemClick { singer, _ ->
            HotSingerListActivity.startActivity(this, singer.id, singer.name.orEmpty(), singer.img.orEmpty())
        }
        mDataBinding.refreshLayout.setOnRefreshListener { mViewModel.refresh() }
        mDataBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadNextPage() }
    }

    override fun initDataObserver() {
        mViewModel.listLiveData.observe(this) {
            adapter.setListData(it)
            // Each answer ends the gesture that asked for it; if its LiveData never posts, that
            // gesture's indicator is never finished.
            mDataBinding.refreshLayout.finishRefresh()
        }
        mViewModel.getLoadMoreLiveData().observe(this) {
            adapter.setListData(it, true)
            mDataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun loadData() {
        mViewModel.refresh()
    }

    companion object {
        /**
         * Needs no extras; callers pass only a Context.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, HotSingerActivity::class.java))
        }
    }
}

/*
 * Shows one category's videos, with ad slots mixed in, in a two-column grid that pages by
 * currentPage. lazyLoadData and pull-to-refresh ask the view model for page 1, and load-more asks
 * for the next page. The LiveData observer either replaces or appends the adapter data depending
 * on currentPage at delivery time. A tap opens TikTokActivity with only the video items, and
 * EventBus events strip out or restore the ad items.
 */
package com.obsadex.ringelves.ui.videoringtone

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.obsadex.ringelves.databinding.FragmentVideoRingtoneListDetailBinding
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.ui.videoringtone.tiktok.ui.TikTokActivity
import com.obsadex.ringelves.view.AdItemVisibleScrollLoadListener
import com.obsadex.ringelves.view.decoration.DividerType
import com.obsadex.ringelves.view.decoration.divider
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.module.LoadMoreModule

class VideoRingtoneListDetailFragment :
    BaseLazyFragment<VideoRingtoneListViewModel, FragmentVideoRingtoneListDetailBinding>(),LoadMoreModule {

    companion object {
        /**
         * The arguments set here are read back in initVar under the same keys.
         */
        fun newInstance(categoryId: String, categoryName: String): VideoRingtoneListDetailFragment {
            val fragment = VideoRingtoneListDetailFragment()
            val args = Bundle()
            args.putString("category_id", categoryId)
            args.putString("category_name", categoryName)
            fragment.arguments = args
            return fragment
        }
    }

    // 统一的视频列表适配器
    private lateinit var videoFlowAdapter: VideoFlowAdapter

    private lateinit var adItemListener: AdItemVisibleScrollLoadListener

    private lateinit var categoryId: String

    private lateinit var categoryName: String

    /**
     * This one counter is shared by the observer, the load-more callback, lazyLoadData and the
     * extras passed on a tap.
     */
    private var currentPage: Int = 1


    override fun initDataObserver() {
        mViewModel.videoListLiveData.observe(this) { items ->
            if (currentPage == 1) {
                mDataBinding.refreshLayout.isRefreshing = false
                videoFlowAdapter.setList(items)
                adItemListener.reset()
            } else {
                videoFlowAdapter.addData(items)
            }
            // A page shorter than 20 items is taken as the last one; for example, 13 items ends
            // paging, while exactly 20 items allows one more request.
            if (items.size < 20) {
                videoFlowAdapter.loadMoreModule.loadMoreEnd()
            } else {
                videoFlowAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initVar() {
        arguments?.let {
            // Missing arguments become empty strings, and these are then passed to every request.
            categoryId = it.getString("category_id") ?: ""
            categoryName = it.getString("category_name") ?: ""
        }
        MMKVUtil.save("WallpaperSettingsEvent", false)
    }

    override fun initView() {
        mDataBinding.refreshLayout.setColorSchemeResources(com.cssq.base.R.color.colorPrimary)

        // 初始化视频瀑布流适配器（支持广告）
        videoFlowAdapter = VideoFlowAdapter(ArrayList()).apply {
            // A video takes one of the two columns, while an ad slot or any other type spans the
            // full row.
            setGridSpanSizeLookup { _, viewType, _ ->
                when (viewType) {
                    1 -> 1
                    else -> 2
                }
            }
        }

        // 配置RecyclerView
        mDataBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            setItemViewCacheSize(200)
            adapter = videoFlowAdapter

            // 添加广告加载监听
            adItemListener = AdItemVisibleScrollLoadListener(requireContext(), videoFlowAdapter)
            addOnScrollListener(adItemListener)

            // 设置分割线
            divider {
                setDivider(12, true)
                setOrientation(DividerType.GRID)
            }
        }

        // 设置空状态和加载更多
        videoFlowAdapter.run {
            setEmptyView(R.layout.common_list_loading_layout)
            loadMoreModule.loadMoreView = CommonLoadMoreView()
            loadMoreModule.setOnLoadMoreListener {
                videoFlowAdapter.loadMoreModule.isEnableLoadMore = true
                // The pre-increment advances the page before the request, so from page 1 this asks
                // for page 2.
                mViewModel.loadVideoList(categoryId, ++currentPage)
            }
            // Load-more can fire even when the first page does not fill the screen.
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        initListener()
    }

    private fun initListener() {
        // 瀑布流列表点击
        videoFlowAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(requireContext(), TikTokActivity::class.java).apply {
                putExtra("businessType", 4)
                // Ad slots are left out of the pager, so the index counts the videos before the tapped one.
                putExtra("videoIndex", videoFlowAdapter.data.take(position).count { it.itemType == 1 })
                putExtra("title", categoryName)
                putExtra("categoryId",categoryId)
                putExtra("currentPage",currentPage)
                // This list is built with the same type-1 filter as the index above, so the index
                // points into it.
                val videoList = videoFlowAdapter.data.filter { it.itemType == 1 }.map { it.videoBean }
                putParcelableArrayListExtra("videoList", ArrayList(videoList))
            }
            startActivity(intent)
        }

        mDataBinding.refreshLayout.setOnRefreshListener {
            lazyLoadData()
            // The spinner is stopped after 2000 ms whether or not data has arrived, and the page-1
            // observer may stop it sooner.
            mDataBinding.refreshLayout.postDelayed({
                mDataBinding.refreshLayout.isRefreshing = false
            }, 2000)
        }
    }

    override fun lazyLoadData() {
        currentPage = 1
        mViewModel.loadVideoList(categoryId, currentPage)
    }

    override fun getLayoutId() = R.layout.fragment_video_ringtone_list_detail

    override fun regEvent() = true

    /**
     * 监听是否删除广告的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The flag is shared through ProjectConfig, so other code that reads it sees that ad feeds
        // are turned off.
        ProjectConfig.removeAdFeed = true
        // 获取当前所有数据
        val allItems = videoFlowAdapter.data
        // Removing through the iterator lets items be dropped from the adapter's list while
        // looping over it.
        val iterator = allItems.iterator()

        // 遍历所有数据，移除广告项
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.itemType == 2) {
                iterator.remove()
            }
        }
        // The items went from the adapter's own list, so the list is told of the change here.
        videoFlowAdapter.notifyDataSetChanged()
    }

    /**
     * 监听是否添加广告的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        // The view model rebuilds the list with ads added to the current data, and setList
        // replaces the adapter's contents with it.
        val list = mViewModel.filterAndAddAds(videoFlowAdapter.data)
        videoFlowAdapter.setList(list)
    }
}

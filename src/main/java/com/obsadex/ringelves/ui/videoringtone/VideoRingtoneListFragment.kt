/*
 * Shows video categories as tabs over a ViewPager2, with one detail fragment per category. The
 * pager's adapter and the tab mediator both read the shared categories list by position, so both
 * start empty. When the categories arrive they replace the list's contents and the adapter is told
 * the data changed, which rebuilds the pages and tabs.
 */
package com.obsadex.ringelves.ui.videoringtone

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cssq.base.base.BaseLazyFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.obsadex.ringelves.databinding.FragmentVideoRingtoneListBinding
import com.obsadex.ringelves.repository.bean.ColsBean
import com.xnxzm.xreeringtone.R

/**
 * 视频铃声: a tab per video category, each the category's videos.
 */
class VideoRingtoneListFragment : BaseLazyFragment<VideoRingtoneListViewModel, FragmentVideoRingtoneListBinding>() {

    private val categories = ArrayList<ColsBean>()

    override fun getLayoutId(): Int = R.layout.fragment_video_ringtone_list

    override fun initView() {
        // FragmentStateAdapter(this) ties the pages to this fragment.
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size
            // Each page gets the category's id and name, with empty strings for nulls.
            override fun createFragment(position: Int): Fragment =
                VideoRingtoneListDetailFragment.newInstance(categories[position].id.orEmpty(), categories[position].name.orEmpty())
        }
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            tab.text = categories[position].name
        }.attach()
    }

    override fun initDataObserver() {
        mViewModel.categoryLiveData.observe(viewLifecycleOwner) {
            // Replaced in place rather than reassigned, because the adapter and the mediator read
            // this same list.
            categories.clear()
            categories.addAll(it)
            mDataBinding.viewPager.adapter?.notifyDataSetChanged()
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadVideoCategory()
    }
}

/*
 * Shows the favorites in a ViewPager2 with two pages. TabLayoutMediator takes the tab titles from
 * the same pages list as the pager, so each title and its fragment always share an index.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cssq.base.base.BaseViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityFavoriteBinding
import com.obsadex.ringelves.ui.mine.fragment.FavoriteRingFragment
import com.obsadex.ringelves.ui.mine.fragment.FavoriteVideoFragment
import com.xnxzm.xreeringtone.R

/**
 * 我的收藏: two pages, the collected ringtones (铃声) and the liked videos (视频).
 */
class FavoriteActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityFavoriteBinding>() {

    /**
     * Each page is stored as a title and a factory, so a fragment is made only when the adapter
     * asks for one.
     */
    private val pages: List<Pair<String, () -> Fragment>> =
        listOf("铃声" to { FavoriteRingFragment() }, "视频" to { FavoriteVideoFragment() })

    override fun getLayoutId(): Int = R.layout.activity_favorite

    override fun initView() {
        mDataBinding.includeTitleBar.tvTitle.text = "我的收藏"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            // Each call makes a new fragment from the page's factory.
            override fun createFragment(position: Int): Fragment = pages[position].second()
        }
        // attach() links the tab layout to the pager and creates one tab for each page the adapter
        // reports.
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            tab.text = pages[position].first
        }.attach()
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar
}

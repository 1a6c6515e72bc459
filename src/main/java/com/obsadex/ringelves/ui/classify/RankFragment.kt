/*
 * Hosts three ranking lists in a ViewPager2 with a custom tab row whose indicators mark the
 * visible page. Swipes reach updateTabs through the page-change callback, and tab taps call it
 * directly. updateTabs both toggles the indicators and sets the pager's current item, so the two
 * input paths stay in step.
 */
package com.obsadex.ringelves.ui.classify

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obsadex.ringelves.databinding.FragmentRankBinding
import com.obsadex.ringelves.ui.home.HomeVpFragment
import com.cssq.ad.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar

class RankFragment : BaseLazyFragment<BaseViewModel<*>, FragmentRankBinding>() {

    private fun initViewPager2() {
        // Built once and returned by position, so the adapter always hands back these same three
        // instances. The ids "1" to "3" select which ranking each loads.
        val list = listOf<Fragment>(
            HomeVpFragment.newInstance("1", needLazyLoadData = true, isRank = true),
            HomeVpFragment.newInstance("2", needLazyLoadData = true, isRank = true),
            HomeVpFragment.newInstance("3", needLazyLoadData = true, isRank = true)
        )

        // A swipe calls updateTabs with the page already shown, so its currentItem assignment
        // matches the current page.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabs(position)
            }
        })
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = list.size

            override fun createFragment(position: Int): Fragment = list[position]
        }
    }

    private fun updateTabs(idx: Int) {
        // Any index other than 0 or 1 selects the third tab. Exactly one indicator is VISIBLE; the
        // others are INVISIBLE rather than GONE, so the row keeps its spacing.
        when (idx) {
            0 -> {
                mDataBinding.indicatorHot.visibility = View.VISIBLE
                mDataBinding.indicatorNew.visibility = View.INVISIBLE
                mDataBinding.indicatorSoar.visibility = View.INVISIBLE
                mDataBinding.viewPager.currentItem = 0
            }
            1 -> {
                mDataBinding.indicatorHot.visibility = View.INVISIBLE
                mDataBinding.indicatorNew.visibility = View.VISIBLE
                mDataBinding.indicatorSoar.visibility = View.INVISIBLE
                mDataBinding.viewPager.currentItem = 1
            }
            else -> {
                mDataBinding.indicatorHot.visibility = View.INVISIBLE
                mDataBinding.indicatorNew.visibility = View.INVISIBLE
                mDataBinding.indicatorSoar.visibility = View.VISIBLE
                mDataBinding.viewPager.currentItem = 2
            }
        }
    }

    private fun initClickEvent() {
        mDataBinding.tabSoar.setOnClickListener {
            updateTabs(2)
        }

        mDataBinding.tabHot.setOnClickListener {
            updateTabs(0)
        }

        mDataBinding.tabNew.setOnClickListener {
            updateTabs(1)
        }
    }

    companion object {}

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBarMarginTop(R.id.tv_title)
            .titleBar(R.id.tv_title)
            .init()

        // Called before the adapter exists, so only the indicators take effect here; the pager
        // then starts on page 0 by default.
        updateTabs(0)
        initViewPager2()
        initClickEvent()
    }

    override fun lazyLoadData() {
    }

    override fun getLayoutId(): Int {
        // The layout comes from the app's R, while the title view id above comes from
        // com.cssq.ad.R, which this file imports as R.
        return com.xnxzm.xreeringtone.R.layout.fragment_rank
    }
}

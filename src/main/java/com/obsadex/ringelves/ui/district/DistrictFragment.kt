/*
 * Builds a screen with a top bar, a search bar, two entrance views and a two-tab pager. initView
 * wires each click to open singer details, scene details or search, then links a TabLayout to a
 * ViewPager2 through a TabLayoutMediator. The pager serves two child fragments from a fixed list,
 * and the mediator labels each tab by position from a parallel title list. The mediator is kept in
 * a field so that a repeated initView can detach the old one first, and onDestroy detaches and
 * drops it.
 */
package com.obsadex.ringelves.ui.district

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsadex.ringelves.databinding.FragmentDistrictBinding
import com.obsadex.ringelves.repository.bean.Singer
import com.obsadex.ringelves.ui.search.SearchActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R

class DistrictFragment : BaseLazyFragment<BaseViewModel<*>, FragmentDistrictBinding>() {

    /**
     * Holds the mediator between initView and onDestroy so the same instance can be detached
     * later; it is null before the first initView and after onDestroy.
     */
    private var mediator: TabLayoutMediator? = null

    companion object {
        fun newInstance() = DistrictFragment()
    }

    private fun openSingerDetails(view: View) {
        // Builds a Singer that carries only a fixed id and passes it to the details screen.
        SingerDetailsActivity.startActivity(requireContext(), Singer(id = 13))
    }

    private fun openSceneDetails(view: View){
        SceneDetailsActivity.startActivity(requireContext(),4,"散步","")
    }

    private fun openSearch(view: View) {
        SearchActivity.start(requireContext())
    }

    override fun initView() {
        mDataBinding.topBar.let {
            // titleBarMarginTop pushes the top bar down by the status bar height, so it sits below
            // the transparent status bar, which uses light icons.
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBarMarginTop(it).init()
        }

        // Titles are matched to tabFragments by index, so both lists must keep the same length
        // and order.
        val tabTitles = listOf("歌手", "场景")
        // These instances are created once per initView, and createFragment hands out these same
        // objects by position rather than building new ones.
        val tabFragments = listOf(
            DistrictSingerFragment.newInstance(),
            DistrictSceneFragment.newInstance(),
        )

        mDataBinding.singerEntrance.setOnClickListener {
            openSingerDetails(it)
        }

        mDataBinding.sceneEntrance.setOnClickListener {
            openSceneDetails(it)
        }

        mDataBinding.searchBar.setOnClickListener {
            openSearch(it)
        }

        // Detaching the old mediator and clearing the adapter before setting a new one keeps a
        // repeated initView from leaving the tabs bound to a stale adapter.
        mediator?.detach()
        mDataBinding.viewPager.adapter = null
        //viewPage2设置适配器
        mDataBinding.viewPager.adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabFragments.size

                override fun createFragment(position: Int): Fragment = tabFragments[position]
            }

        //TabLayout+ViewPager2
        mediator = TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }

        // attach needs the pager to already have an adapter. It creates one tab per adapter item,
        // two here, and each tab reads its title at the same index.
        mediator?.attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the mediator from updating tabs after destruction, and nulling it lets a
        // later initView start fresh.
        mediator?.detach()
        mediator = null
    }

    override fun getLayoutId(): Int = R.layout.fragment_district

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {

    }
}

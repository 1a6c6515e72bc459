/*
 * Shows a menu of six rows, each of which opens FreeRingtonesRankListActivity with its own numeric
 * id and title. It also places a BottomBarFragment in the layout's fragment container and loads a
 * feed ad into adContainer when the lazy-load hook runs.
 */
package com.obsadex.ringelves.ui.ranking

import com.obsadex.ringelves.databinding.FragmentFreeRingtonesRankBinding
import com.obsadex.ringelves.ui.play.fragment.BottomBarFragment
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R

class FreeRingtonesRankFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentFreeRingtonesRankBinding>() {

    companion object Factory {
        fun create(): FreeRingtonesRankFragment {
            return FreeRingtonesRankFragment()
        }
    }

    override fun initView() {
        // 设置StatusBar
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mDataBinding.titleBar)
            .init()

        // Each row's id and title go as a pair, so change them together.
        with(mDataBinding) {
            ll1.clickDelay {
                FreeRingtonesRankListActivity.startActivity(requireContext(), 2, "新歌榜")
            }

            ll2.clickDelay {
                FreeRingtonesRankListActivity.startActivity(requireContext(), 3, "飙升榜")
            }

            ll3.clickDelay {
                FreeRingtonesRankListActivity.startActivity(requireContext(), 8, "伤感榜")
            }

            ll4.clickDelay {
                FreeRingtonesRankListActivity.startActivity(requireContext(), 6, "短信榜")
            }

            ll5.clickDelay {
                FreeRingtonesRankListActivity.startActivity(requireContext(), 4, "来电榜")
            }

            ll6.clickDelay {
                FreeRingtonesRankListActivity.startActivity(requireContext(), 7, "闹钟榜")
            }
        }
        // Using replace instead of add means a later call swaps out any fragment already in the
        // container rather than stacking another one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()
    }

    override fun initDataObserver() {

    }

    /**
     * The ad loads here rather than in initView.
     */
    override fun lazyLoadData() {
        adStartFeed(mDataBinding.adContainer)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_free_ringtones_rank
    }
}

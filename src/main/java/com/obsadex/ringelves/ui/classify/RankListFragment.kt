/*
 * Shows a menu of ranking entries, each opening RankDetailActivity with a fixed id, and hosts a
 * feed ad in flAd. The ad is first loaded lazily. It is then hidden or reloaded when
 * RemoveAdStartFeed or AddAdStartFeed events arrive on the main thread, and each handler also
 * stores the choice in ProjectConfig.
 */
package com.obsadex.ringelves.ui.classify

import com.obsadex.ringelves.databinding.FragmentRankListBinding
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.gone
import unnamed.visible

class RankListFragment : BaseLazyFragment<BaseViewModel<*>, FragmentRankListBinding>() {

    companion object {
        fun newInstance() = RankListFragment()
    }

    override fun initDataObserver() {
    }

    /**
     * Runs on the base class's lazy-load trigger, so the feed ad is requested then rather than in
     * initView.
     */
    override fun lazyLoadData() {
        adStartFeed(mDataBinding.flAd)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Stores the removal in ProjectConfig and hides the container; no ad is loaded again until
        // an AddAdStartFeed event.
        ProjectConfig.setRemoveAdFeed(true)
        mDataBinding.flAd.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // Clears the flag, shows the container again and requests a fresh feed ad into it.
        ProjectConfig.setRemoveAdFeed(false)
        mDataBinding.flAd.visible()
        adStartFeed(mDataBinding.flAd)
    }


    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(com.cssq.ad.R.id.tv_title)
            .titleBarMarginTop(com.cssq.ad.R.id.tv_title)
            .init()

        // The ids sent here (1 to 4, 6, 7, 8) are the ones RankDetailActivity branches on. Id 1
        // has no case of its own there and is handled by its else branch.
        mDataBinding.rankHot.clickDelay(500L) {
            RankDetailActivity.startActivity(requireContext(), 1)
        }

        mDataBinding.rankNew.clickDelay(500L) {
            RankDetailActivity.startActivity(requireContext(), 2)
        }

        mDataBinding.rankSoar.clickDelay(500L) {
            RankDetailActivity.startActivity(requireContext(), 3)
        }

        mDataBinding.rankCall.clickDelay(500L) {
            RankDetailActivity.startActivity(requireContext(), 4)
        }

        mDataBinding.rankSms.clickDelay(500L) {
            RankDetailActivity.startActivity(requireContext(), 6)
        }

        mDataBinding.rankAlarm.clickDelay(500L) {
            RankDetailActivity.startActivity(requireContext(), 7)
        }

        mDataBinding.rankSick.clickDelay(500L) {
            RankDetailActivity.startActivity(requireContext(), 8)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_list
    }
}

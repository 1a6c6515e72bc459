/*
 * Shows a ranking screen of six cards, each of which opens RankDetailActivity with its own rank
 * id: 2, 3, 4, 6, 7 or 8. initView wires the back button and the card clicks. It then asks
 * XreeRankViewModel for each rank's cover, passing a (String)->Unit loader that draws an image
 * into the matching ivCover view. loadData lets the base class run its loading first, then places
 * a feed ad in adContainer.
 */
package com.obsadex.ringelves.ui.ranking

import android.content.Context
import android.content.Intent
import android.view.View
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityRankXreeBinding
import com.obsadex.ringelves.ui.classify.RankDetailActivity
import com.obsadex.ringelves.ui.ranking.viewmodel.XreeRankViewModel
import com.cssq.tools.util.clickDelay
import com.xnxzm.xreeringtone.R

/**
 *排行榜页面
 */
class XreeRankActivity:BusinessBaseActivity<XreeRankViewModel, ActivityRankXreeBinding>() {

    override fun statusBarIsDark(): Boolean = true

    override fun statusBarView(): View? {
        return mDataBinding.titleBar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rank_xree
    }

    companion object{
        fun startActivity(context: Context) {
            val intent = Intent(context, XreeRankActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        adStartInterstitial()
        mDataBinding.titleBar.ivBack.setOnClickListener { onBackClick(it) }
        mDataBinding.titleBar.tvTitle.text = ""

        // Card clN, cover ivCoverN and the rank id share the same number N; for example, cl8 opens
        // rank 8, whose cover the Six loader draws into ivCover8.
        mDataBinding.cl2.clickDelay {
            RankDetailActivity.startActivity(requireContext(), 2)
        }
        mDataBinding.cl3.clickDelay {
            RankDetailActivity.startActivity(requireContext(), 3)
        }
        mDataBinding.cl8.clickDelay {
            RankDetailActivity.startActivity(requireContext(), 8)
        }
        mDataBinding.cl4.clickDelay {
            RankDetailActivity.startActivity(requireContext(), 4)
        }
        mDataBinding.cl6.clickDelay {
            RankDetailActivity.startActivity(requireContext(), 6)
        }
        mDataBinding.cl7.clickDelay {
            RankDetailActivity.startActivity(requireContext(), 7)
        }

        //获取排行榜封面
        mViewModel.getRankCover(2,RankCoverOneLoader(mDataBinding))
        // Loader names count the covers 1 to 6, but the ids skip 5, so the Four loader handles id
        // 6 and draws into ivCover6.
        mViewModel.getRankCover(3,RankCoverTwoLoader(mDataBinding))
        mViewModel.getRankCover(4,RankCoverThreeLoader(mDataBinding))
        mViewModel.getRankCover(6,RankCoverFourLoader(mDataBinding))
        mViewModel.getRankCover(7,RankCoverFiveLoader(mDataBinding))
        mViewModel.getRankCover(8,RankCoverSixLoader(mDataBinding))
    }

    override fun initDataObserver() {
    }


    /**
     * The back icon acts like the system back action.
     */
    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    override fun loadData() {
        super.loadData()
        adStartFeed(mDataBinding.adContainer)
    }

}

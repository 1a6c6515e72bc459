/*
 * Home tab with a search entry and six category tiles, each opening CTRingActivity with a fixed
 * "position" extra from 0 to 5 that chooses the category there. On lazy load it asks the view
 * model to refresh and starts a feed ad in adContainer. initView fits the top bar under the status
 * bar, binds the player view model and wires the click handlers. The refresh and load-more
 * callbacks store the RefreshLayout and forward to the view model, while initDataObserver
 * registers no observers.
 */
package com.obsadex.ringelves.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.obsadex.ringelves.databinding.FragmentCtRingBinding
import com.obsadex.ringelves.ui.home.viewmodel.XreeRingViewModel
import com.obsadex.ringelves.ui.search.SearchActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

class CTRingFragment :
    BaseLazyFragment<XreeRingViewModel, FragmentCtRingBinding>(), OnRefreshListener,
    OnLoadMoreListener {

    private var refreshLayout: RefreshLayout? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on the first bind call
     * in initView.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }
    
    /**
     * Requests the first page and the feed ad together on lazy load.
     */
    override fun lazyLoadData() {
       mViewModel.refresh()
        adStartFeed(mDataBinding.adContainer)
    }

    override fun initView() {
        // titleBarMarginTop moves llTop below the status bar, and light status-bar text is kept.
        ImmersionBar.with(this).titleBarMarginTop(mDataBinding.llTop).statusBarDarkFont(false).init()
        PlayerBinder.bind(requireContext(), playerViewModel)

        initListener()
    }
    
    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
    }

    private fun initListener() {
        mDataBinding.apply {
            llSearch.clickDelay {
                SearchActivity.start(requireContext())
            }
            // The extra values here must match the branches of the when in
            // CTRingActivity.initView: 0 opens the category shown with bg_ring_ct1, and so on up
            // to 5 with bg_ring_ct6.
            ivCyl.clickDelay {
                val intent = Intent(requireContext(), CTRingActivity::class.java)
                intent.putExtra("position", 0)
                startActivity(intent)
            }
            ivDy.clickDelay {
                val intent = Intent(requireContext(), CTRingActivity::class.java)
                intent.putExtra("position", 1)
                startActivity(intent)
            }
            ivHjlg.clickDelay {
                val intent = Intent(requireContext(), CTRingActivity::class.java)
                intent.putExtra("position", 2)
                startActivity(intent)
            }
            ivGx.clickDelay {
                val intent = Intent(requireContext(), CTRingActivity::class.java)
                intent.putExtra("position", 3)
                startActivity(intent)
            }
            ivWllx.clickDelay {
                val intent = Intent(requireContext(), CTRingActivity::class.java)
                intent.putExtra("position", 4)
                startActivity(intent)
            }
            ivGf.clickDelay {
                val intent = Intent(requireContext(), CTRingActivity::class.java)
                intent.putExtra("position", 5)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because each tile passes its own position when it opens the
         * activity.
         */
        fun create(): CTRingFragment {
            return CTRingFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ct_ring
    }

    /**
     * Both callbacks forward to the same view model methods as CTRingActivity.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore()
    }
}

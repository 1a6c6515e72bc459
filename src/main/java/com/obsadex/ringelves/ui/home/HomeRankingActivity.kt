package com.obsadex.ringelves.ui.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityHomeRankingBinding
import com.cssq.base.base.BaseViewModel
import com.cssq.tools.util.clickDelay
import com.google.android.material.tabs.TabLayoutMediator
import com.xnxzm.xreeringtone.R
import unnamed.ListUtils

class HomeRankingActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityHomeRankingBinding>() {
    /**
     * The three pages are built once with the activity and the pager hands these same instances
     * back (until the activity is recreated and the pager restores its own), so the tabs, the
     * play-all button and the pager all index this list by position; its order must match the
     * titles and icons below.
     */
    private val fragments = ListUtils.asList(
        HomeVpFragment.newInstance("1", needLazyLoadData = true, isRank = true),
        HomeVpFragment.newInstance("3", needLazyLoadData = true, isRank = true),
        HomeVpFragment.newInstance("2", needLazyLoadData = true, isRank = true)
    )

    override fun initDataObserver() {

    }

    override fun fromBack() {
        super.fromBack()
        // Runs the interstitial each time the activity comes back from the background; the empty
        // callback means nothing follows when it closes.
        adStartInterstitial(callback = {

        })
    }

    override fun initView() {
        mDataBinding.includeTitleBar.ivBack.apply {
            setOnClickListener {
                this@HomeRankingActivity.onBackPressed()
            }
            setImageResource(R.drawable.ic_back_white)
        }
        mDataBinding.includeTitleBar.tvTitle.apply {
            text = "排行榜单"
            setTextColor(Color.WHITE)
        }
        mDataBinding.tvPlayAll.clickDelay {
            // Uses the pager's current position to pick the visible page's fragment, so play-all
            // acts only on the tab on screen. The pager tags its pages "f<position>"; after the
            // activity is recreated it shows restored pages, not the instances in the list.
            val position = mDataBinding.viewPager.currentItem
            ((supportFragmentManager.findFragmentByTag("f$position") as? HomeVpFragment) ?: fragments[position]).playAll()
        }
        initViewPager2()
        TabLayoutMediator(
            mDataBinding.tabLayout,
            mDataBinding.viewPager,
            { tab, position ->
                val titles = ListUtils.asList("热歌榜", "飙升榜", "新歌榜")
                val icons = ListUtils.asList(
                    R.drawable.bg_home_ranking_hot,
                    R.drawable.bg_home_ranking_speed,
                    R.drawable.bg_home_ranking_new
                )

                tab.customView = createTabView(titles[position], icons[position])
            }
        ).attach()
    }

    override fun statusBarView(): View {
        return mDataBinding.includeTitleBar.vStatusBar
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_ranking
    }

    private fun initViewPager2() {
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})


        // The adapter returns existing instances instead of new ones, so calls made through the
        // list reach the same objects the pager shows until the activity is recreated.
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
    }


    private fun createTabView(
        title: String,
        drawableResId: Int
    ): View {
        val inflater = LayoutInflater.from(this)
        val customView =
            inflater.inflate(R.layout.layout_home_ranking_tab, null)
        val titleTextView = customView.findViewById<TextView>(R.id.tv_text)
        val imageView = customView.findViewById<ImageView>(com.cssq.ad.R.id.iv_icon)

        titleTextView.text = title
        imageView.setBackgroundResource(drawableResId)

        return customView
    }
}

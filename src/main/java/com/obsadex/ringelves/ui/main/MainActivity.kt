/*
 * Builds the app's main tabs from the flavor checks in VipTypeChecker. homeTabs gives the tabs of
 * the first flavor that matches, and mineTabs adds the mine tab at the end, except for Whiskey,
 * which gets none. A ViewPager2 with swiping turned off shows each tab's fragment, made by its
 * stored factory. A row of TextViews built from the same list switches pages and mirrors the
 * selected page.
 */
package com.obsadex.ringelves.ui.main

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityMainBinding
import com.obsadex.ringelves.event.ToHomeFragmentEvent
import com.obsadex.ringelves.ui.classify.RankFragment
import com.obsadex.ringelves.ui.classify.RankListFragment
import com.obsadex.ringelves.ui.district.DistrictFragment
import com.obsadex.ringelves.ui.home.CTHomeFragment
import com.obsadex.ringelves.ui.home.CTRingFragment
import com.obsadex.ringelves.ui.home.FreeRingtonesHomeFragment
import com.obsadex.ringelves.ui.home.HomeFragment
import com.obsadex.ringelves.ui.home.HomeFreeFragment
import com.obsadex.ringelves.ui.home.PopularHomeFragment
import com.obsadex.ringelves.ui.home.XreeHomeFragment
import com.obsadex.ringelves.ui.mine.fragment.MineFragment
import com.obsadex.ringelves.ui.ranking.FreeRankingFragment
import com.obsadex.ringelves.ui.ranking.FreeRingtonesMineFragment
import com.obsadex.ringelves.ui.ranking.FreeRingtonesRankFragment
import com.obsadex.ringelves.ui.ranking.ThemeFreeRankingFragment
import com.obsadex.ringelves.ui.ranking.TopRingRankFragment
import com.obsadex.ringelves.ui.videoringtone.VideoRingtoneListFragment
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.VipTypeChecker

/**
 * The app shell that the splash opens: the tabs of the build's flavor, the home tab first.
 */
class MainActivity : BusinessBaseActivity<MainViewModel, ActivityMainBinding>() {

    /** The tabs of the build's flavor: title and the fragment it shows; the home tab first. */
    private val tabs: List<Pair<String, () -> Fragment>> = homeTabs() + mineTabs()

    /**
     * The when takes the first branch that is true, and else is the default pair of tabs. Every
     * branch lists 首页 first.
     */
    private fun homeTabs(): List<Pair<String, () -> Fragment>> = when {
        VipTypeChecker.isFlavorGolf() -> listOf(
            "首页" to { HomeFragment.newInstance() }, "排行" to { RankFragment() }, "专区" to { DistrictFragment.newInstance() }
        )
        VipTypeChecker.isFlavorEcho() -> listOf(
            "首页" to { HomeFragment.newInstance() }, "排行" to { RankListFragment.newInstance() },
            "免费" to { FreeRankingFragment() }, "主题" to { ThemeFreeRankingFragment() }
        )
        VipTypeChecker.isFlavorHotel() -> listOf(
            "首页" to { HomeFreeFragment.newInstance() }, "视频铃声" to { VideoRingtoneListFragment() }, "榜单" to { TopRingRankFragment() }
        )
        VipTypeChecker.isFlavorPapa() -> listOf("首页" to { PopularHomeFragment.newInstance() }, "专区" to { DistrictFragment.newInstance() })
        VipTypeChecker.isFlavorFoxtrot() -> listOf("首页" to { FreeRingtonesHomeFragment.create() }, "排行" to { FreeRingtonesRankFragment() })
        VipTypeChecker.isFlavorWhiskey() -> listOf("首页" to { CTHomeFragment.newInstance() }, "铃声" to { CTRingFragment.create() })
        else -> listOf("首页" to { XreeHomeFragment.newInstance() }, "视频铃声" to { VideoRingtoneListFragment() })
    }

    /** Each flavor's mine tab, last. */
    private fun mineTabs(): List<Pair<String, () -> Fragment>> = when {
        // Tab counts follow from this list: Golf ends with 3 + 1 = 4 tabs, and Whiskey with 2 + 0
        // = 2.
        VipTypeChecker.isFlavorFoxtrot() -> listOf("我的" to { FreeRingtonesMineFragment.newInstance() })
        VipTypeChecker.isFlavorWhiskey() -> emptyList()
        else -> listOf("我的" to { MineFragment.newInstance() })
    }

    /**
     * The layout comes from the base library's R, not the app's own.
     */
    override fun getLayoutId(): Int = com.cssq.base.R.layout.activity_main

    override fun regEvent(): Boolean = true

    override fun initView() {
        val pager = mDataBinding.viewPager
        // With swiping off, pages change only through the tab row or by setting currentItem.
        pager.isUserInputEnabled = false
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            // Each time the adapter creates a page, the tab's factory makes a new fragment.
            override fun createFragment(position: Int): Fragment = tabs[position].second()
        }
        // The tab views are added in list order, so each child's index equals its page index,
        // which onPageSelected relies on.
        tabs.forEachIndexed { index, (title, _) ->
            mDataBinding.llTabs.addView(TextView(this).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 15f
                setTextColor(ContextCompat.getColorStateList(this@MainActivity, R.color.tab_text))
                // Passing false switches to the page without a smooth scroll.
                setOnClickListener { pager.setCurrentItem(index, false) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selection follows the page change, so jumping to the home tab through the event
                // also updates the tab row.
                for (i in 0 until mDataBinding.llTabs.childCount) mDataBinding.llTabs.getChildAt(i).isSelected = i == position
            }
        })
    }

    override fun initDataObserver() {
    }

    override fun loadData() {
        // Fetches the VIP information once the activity starts loading its data.
        mViewModel.getVipInfo()
    }

    /** 更换 on the current ringtones screen comes back to the home tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToHomeFragmentEvent(event: ToHomeFragmentEvent) {
        // Index 0 is always the home tab, since every flavor's list puts it first.
        mDataBinding.viewPager.currentItem = 0
    }
}

/*
 * Builds the home screen: a banner, a collapsing app bar that switches the title bar's alpha,
 * category shortcuts and a ViewPager2 of category pages kept in step with a TabLayout whose tabs
 * are rebuilt from the category list each time categoryColLiveData emits. On initVar the fragment
 * registers with RedPacketRegistry and starts a chain of startup steps. Which steps run depends on
 * MMKV flags, and handleTask answers each step by showing a dialog and calling completeTask when
 * it is done. EventBus events move the pager and show or hide the feed ad container and red icon,
 * and lazyLoadData asks the view model to load and fills flAd with a feed ad.
 */
package com.obsadex.ringelves.ui.home

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obsadex.ringelves.adapter.HomeBannerAdapter
import com.obsadex.ringelves.databinding.FragmentHomeFreeBinding
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.event.ToHomeFragmentEvent
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.classify.ClassifyActivity
import com.obsadex.ringelves.ui.dialog.MemberBenefitsDialog
import com.obsadex.ringelves.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.ringelves.ui.mine.activity.CurrentRingActivity
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cssq.startover_lib.redpacket.RedPacketManager
import com.cssq.startover_lib.taskchain.TaskChainManager
import com.cssq.startover_lib.taskchain.TaskType
import com.cssq.tools.Tools
import com.cssq.tools.util.BarUtil
import com.cssq.tools.util.clickDelay
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RedPacketListener
import unnamed.RedPacketRegistry
import unnamed.TaskListener
import unnamed.gone
import unnamed.visible

class HomeFreeFragment :
    AdBaseLazyFragment<HomeFragmentViewModel, FragmentHomeFreeBinding>(),
    RedPacketListener,
    TaskListener {

    // 定义工厂方法
    companion object Factory {

        /**
         * Takes no arguments, so the new fragment carries no arguments bundle.
         */
        fun newInstance(): HomeFreeFragment {
            return HomeFreeFragment()
        }
    }

    /**
     * The three local drawables are handed to HomeBannerAdapter, and start is called only after
     * the adapter and data have been set.
     */
    private fun initBanner() {
        val datas = listOf(
            R.drawable.img_banner_1,
            R.drawable.img_banner_2,
            R.drawable.img_banner_3,
        )
        //设置指示器
        mDataBinding.banner.apply {
            //设置指示器
            setIndicatorHeight(25)
        }
        mDataBinding.banner.setAdapter(HomeBannerAdapter()).setDatas(
            datas
        )
        mDataBinding.banner.start()
    }

    override fun initView() { // 让顶部标题栏的高度和状态栏一样高
        mDataBinding.titleBar.apply {
            // This cast throws ClassCastException unless titleBar's parent is a
            // CollapsingToolbarLayout; reassigning layoutParams is what makes the new height take
            // effect.
            val layoutParams = this.layoutParams as CollapsingToolbarLayout.LayoutParams
            layoutParams.height = BarUtil.statusBarHeight
            this.layoutParams = layoutParams
        }
        initBanner()
        // Holds the last offset seen; it starts at 0, so the first callback at the expanded
        // position is skipped and the title keeps its layout alpha.
        var lastOffset = 0
        mDataBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.measuredHeight
            // measuredHeight is 0 before the first layout, and the check keeps the percentage from
            // dividing by zero. measuredHeight is used here, not getTotalScrollRange.
            if (totalScrollRange > 0) {
                if (lastOffset == verticalOffset) {
                    return@OnOffsetChangedListener
                }
                lastOffset = verticalOffset
                // verticalOffset is 0 when expanded and negative while collapsing, and the
                // division is integer. With height 500 and offset -450, the percentage is -90, the
                // fraction becomes 0.9 and the title shows. At -400 it becomes 0.8, which is not
                // above 0.8, so the title stays hidden.
                val percentage = lastOffset * 100 / totalScrollRange
                if (percentage <= 100) {
                    var fraction = (percentage / 100f) //百分比转换为0-1的小数
                    fraction = -fraction //变负数
                    if (fraction > 0.8f) {
                        //显示标题
                        mDataBinding.titleBar.alpha = 1.0f
                    } else {
                        //隐藏标题
                        mDataBinding.titleBar.alpha = 0f
                    }
                }
            }
        })
        // Each shortcut opens ClassifyActivity with its own integer type, 1, 2 or 3, and every
        // handler goes through clickDelay with 500L.
        mDataBinding.tvSinger.clickDelay(500L) {
            ClassifyActivity.startActivity(requireContext(), 1)
        }
        mDataBinding.tvTheme.clickDelay(500L) {
            ClassifyActivity.startActivity(requireContext(), 2)
        }
        mDataBinding.tvLanguage.clickDelay(500L) {
            ClassifyActivity.startActivity(requireContext(), 3)
        }
        //当前铃声
        mDataBinding.tvRing.clickDelay(500L) {
            CurrentRingActivity.startActivity(requireContext())
        }
    }
    
    override fun initVar() {
        super.initVar()
        // Registers this fragment so it can be reached through RedPacketRegistry; the call comes
        // before runTaskChain starts.
        RedPacketRegistry.register(this@HomeFreeFragment)
        // 执行任务链
        runTaskChain()
    }

    /**
     * Holds the page callback registered by the latest emission, so the next emission can
     * unregister it; it is null before the first emission.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initDataObserver() {
        // Observed with the view's lifecycle, so a recreated view does not add a second observer.
        mViewModel.categoryColLiveData.observe(viewLifecycleOwner) {
            // The adapter is cleared and then replaced with a new FragmentStateAdapter on each
            // emission. It reads the list captured from that emission, so page count and page
            // order follow the newest list. The adapter is tied to childFragmentManager and the
            // fragment's lifecycle.
            mDataBinding.viewPager.adapter = null
            mDataBinding.viewPager.adapter =
                object : FragmentStateAdapter(childFragmentManager, lifecycle) {

                    override fun getItemCount(): Int {
                        return it.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        // A category with a null id still gets a page, and it is created with an
                        // empty id string.
                        return HomeVpFragment.newInstance(it[position].id ?: "", true)
                    }
                }

            // The tabs, tab listener and page callback of an earlier emission are removed first,
            // so the tabs match the new pages.
            mDataBinding.tabLayout.clearOnTabSelectedListeners()
            mDataBinding.tabLayout.removeAllTabs()
            pageCallback?.let { callback -> mDataBinding.viewPager.unregisterOnPageChangeCallback(callback) }
            // One tab is built per category in list order, so tab index equals page index.
            // Inflating with a null root means the layout's own root layout params are not
            // applied.
            it.forEachIndexed { index, ringGetRingCategoryColBean ->
                //填充自定义xml 到Tab
                val inflateView =
                    layoutInflater.inflate(R.layout.item_tab_layout, null)
                //更改文字
                (inflateView.findViewById<View>(R.id.tv_tab_item) as TextView).text =
                    ringGetRingCategoryColBean.name
                // TabLayout auto-selects the first tab added to an empty layout. The selection
                // listener is only attached after all tabs exist, so no onTabSelected fires for
                // it, and the first tab is styled by hand here to match page 0.
                if (index == 0) {
                    //设置加粗和加大字体
                    (inflateView.findViewById<View>(R.id.tv_tab_item) as TextView).textSize = 18f
                    (inflateView.findViewById<View>(R.id.tv_tab_item) as TextView).typeface =
                        Typeface.DEFAULT_BOLD
                }
                // Tabs added here always carry a custom view; the null checks in the listener
                // below only matter for tabs without one.
                mDataBinding.tabLayout.addTab(
                    mDataBinding.tabLayout.newTab().setCustomView(inflateView)
                )
            }
            mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // The tab that loses selection goes back to 14sp regular text. If it has no custom
                // view, item_tab_layout is set first, so that tv_tab_item can be found.
                override fun onTabUnselected(tab: TabLayout.Tab?) { //未选中 缩小字体、取消加粗
                    if (tab != null) {
                        if (tab.customView == null) {
                            tab.setCustomView(R.layout.item_tab_layout)
                        }
                        //取消加粗
                        val tabTextView =
                            (tab.customView!!.findViewById<View>(R.id.tv_tab_item) as TextView)
                        tabTextView.textSize = 14f
                        tabTextView.typeface = Typeface.DEFAULT
                    }
                }

                // Selecting a tab smooth-scrolls the pager to the page at the same index and then
                // enlarges and bolds that tab's text, the reverse of onTabUnselected.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) { //选中后ViewPage2滚动到某个选中的页面
                        val position = tab.position
                        mDataBinding.viewPager.setCurrentItem(position, true)
                    }
                    if (tab != null) { //选中加粗
                        if (tab.customView == null) {
                            tab.setCustomView(R.layout.item_tab_layout)
                        }
                        val tabTextView =
                            (tab.customView!!.findViewById<View>(R.id.tv_tab_item) as TextView)
                        //设置加粗和加大字体
                        tabTextView.textSize = 18f
                        tabTextView.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            })
            mDataBinding.viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        // The indicator and the selected text follow the drag with the fractional
                        // offset, but no tab is selected here. Selection happens in
                        // onPageSelected.
                        mDataBinding.tabLayout.setScrollPosition(
                            position,
                            positionOffset,
                            true,
                            true,
                        )
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        // Swiping selects the matching tab, which fires onTabSelected and calls
                        // setCurrentItem with the page already chosen. getTabAt returns null for a
                        // position with no tab, and then nothing is selected.
                        val tabAt = mDataBinding.tabLayout.getTabAt(position)
                        tabAt?.select()
                        super.onPageSelected(position)
                    }
                }.also { callback -> pageCallback = callback },
            )
        }
    }

    /**
     * The feed ad is placed into flAd, the same container the RemoveAdStartFeed and AddAdStartFeed
     * handlers hide and show.
     */
    override fun lazyLoadData() {
        mViewModel.loadTabs()
        mViewModel.loadHotWords()
        adStartFeed(mDataBinding.flAd)
    }

    override fun onRedPacketDialogShow(
        viewLayout: View,
        dialogFragment: DialogFragment,
    ) {
        // Hands the dialog and its layout to RedPacketManager together with ivRed, the icon the ad
        // events also toggle.
        RedPacketManager.bindDialog(viewLayout, dialogFragment, mDataBinding.ivRed)
    }

    override fun onRedPacketRefresh() {
        // Redraws ivRed through RedPacketManager, passing false as the second argument.
        RedPacketManager.showRedIcon(mDataBinding.ivRed, false, requireActivity())
    }

    /**
     * 组装并启动首页任务链（插屏、会员权益、隐私协议、青少年模式）
     */
    private fun runTaskChain() { //  是否已经领取会员权益
        // The three flags default to false, so a first run gets every optional step. For example,
        // with no flags saved the chain is INTERSTITIAL_1, CUSTOM_1, INTERSTITIAL_2, PRIVACY,
        // CUSTOM_2. Once the benefit and agreement flags are saved true, it shrinks to
        // INTERSTITIAL_1, CUSTOM_2.
        val isReceiveMemberBenefit =
            MMKVUtil.get("is_receive_member_benefit", false) as Boolean
        //是否已经同意隐私协议
        val isAccept =
            MMKVUtil.get("has_show_agreement", false)
        //是否允许在隐私协议后展示插屏
        val isAcceptInterstitial =
            MMKVUtil.get("is_accept_interstitial", false)
        // The order of the list is the order in which steps are passed to TaskChainManager;
        // CUSTOM_2 is always last and INTERSTITIAL_1 always first.
        val taskType = ArrayList<TaskType>()
        taskType.add(TaskType.INTERSTITIAL_1)
        //如果没有领取会员权益
        if (!isReceiveMemberBenefit) {
            taskType.add(TaskType.CUSTOM_1)
            taskType.add(TaskType.INTERSTITIAL_2)
        }
        //如果没有同意隐私协议
        if (!isAccept) {
            taskType.add(TaskType.PRIVACY)
            // INTERSTITIAL_3 is added only when the agreement has not been accepted and
            // is_accept_interstitial was saved true.
            if (isAcceptInterstitial) {
                taskType.add(TaskType.INTERSTITIAL_3)
            }
        }
        //青少年模式
        taskType.add(TaskType.CUSTOM_2)
        // This fragment is the listener, so handleTask is called for each step and
        // onTaskChainFinished when the chain completes.
        TaskChainManager.init(requireActivity(), taskType, this)
        // After the chain starts, is_accept_interstitial is saved false, so a true value shapes
        // only the chain built from it here.
        TaskChainManager.start(requireActivity())
        //重置插屏标记
        MMKVUtil.save("is_accept_interstitial", false)
    }

    /**
     * 是否允许绑定eventbus
     */
    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toHomeFragmentEvent(event: ToHomeFragmentEvent) {
        // The event's type is used directly as the page index, and the single-argument
        // setCurrentItem smooth-scrolls to it.
        mDataBinding.viewPager.setCurrentItem(event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Sets the shared removeAdFeed flag and hides both the feed container and the red icon;
        // onAddAdStartFeedEvent undoes all three.
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.gone()
        mDataBinding.ivRed.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.visible()
        mDataBinding.ivRed.visible()
    }

    /**
     * Runs once TaskChainManager reports the chain finished, which needs every step that reached
     * handleTask to have called completeTask.
     */
    override fun onTaskChainFinished() { //处理青少年模式逻辑
        TeenageModeManager.startUsageTimer()
        TeenageModeManager.checkLimit()
    }

    /**
     * The chain moves past a step only when completeTask is called for it, so each branch calls it
     * from its dialog callback. Types not listed, such as the interstitial steps, get no action
     * here.
     */
    override fun handleTask(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                PrivacyDialogHelper.showPrivacyDialog(
                    requireActivity() as AdBaseActivity<*,*>,
                    true,
                ) { //Tools初始化隐私
                    // The agreement flag is saved before completeTask, so a later run leaves
                    // PRIVACY out. Tools.initPrivacy runs only after the user has gone through
                    // this dialog.
                    MMKVUtil.save("has_show_agreement", true)
                    TaskChainManager.completeTask(requireActivity(), type)
                    Tools.initPrivacy(requireActivity().application)
                }
            }

            // A failed reward video saves the benefit flag as false but does not complete the step
            // or close the dialog, so the user can choose again.
            TaskType.CUSTOM_1 -> {
                val memberBenefitsDialog = MemberBenefitsDialog(requireActivity())
                memberBenefitsDialog.setOnOptionClickListener {
                    when (it) {
                        // Only a successful video under option 1 saves is_receive_member_benefit
                        // as true. Option 2 completes the step just the same but saves false, so
                        // the step comes back on the next run.
                        1 -> { //激励视频
                            (getContext() as AdBaseActivity<*,*>).startRewardVideoAD(
                                onSuccess = {
                                    MMKVUtil.save(
                                        "is_receive_member_benefit",
                                        true
                                    )
                                    TaskChainManager.completeTask(
                                        requireActivity(),
                                        type
                                    )
                                    memberBenefitsDialog.dismiss()
                                    ToastUtil.showShort("会员权益领取成功")
                                },
                                onFailure = {
                                    MMKVUtil.save(
                                        "is_receive_member_benefit",
                                        false
                                    )
                                },
                            )
                        }
                        //自愿
                        2 -> { //激励视频
                            (getContext() as AdBaseActivity<*,*>).startRewardVideoAD(
                                onSuccess = {
                                    MMKVUtil.save(
                                        "is_receive_member_benefit",
                                        false
                                    )
                                    TaskChainManager.completeTask(
                                        requireActivity(),
                                        type
                                    )
                                    memberBenefitsDialog.dismiss()
                                    ToastUtil.showShort("支持成功")
                                },
                                onFailure = {
                                    MMKVUtil.save(
                                        "is_receive_member_benefit",
                                        false
                                    )
                                },
                            )
                        }
                        //不需要
                        else -> {
                            // Any option other than 1 or 2 completes the step without a video and
                            // saves the benefit flag as false.
                            MMKVUtil.save(
                                "is_receive_member_benefit",
                                false
                            )
                            TaskChainManager.completeTask(requireActivity(), type)
                            memberBenefitsDialog.dismiss()
                        }
                    }
                }
                // The dialog is shown on the activity's fragment manager under the
                // "memberBenefits" tag, not on childFragmentManager.
                memberBenefitsDialog.show(
                    requireActivity().supportFragmentManager,
                    "memberBenefits",
                )
            }

            // The chain's last step ends only when TeenageModeManager calls back, and
            // onTaskChainFinished then starts the usage timer.
            TaskType.CUSTOM_2 -> {
                //处理青少年模式逻辑
                TeenageModeManager.showTeenageDialog(requireActivity()) {
                    TaskChainManager.completeTask(
                        requireActivity(),
                        type,
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * 获取fragment_layout
     */
    override fun getLayoutId(): Int = R.layout.fragment_home_free
}

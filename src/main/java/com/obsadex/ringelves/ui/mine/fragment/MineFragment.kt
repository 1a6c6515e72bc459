/*
 * Builds the personal-center screen, whose status bar, tabs, click targets, counters and VIP texts
 * all change with the VipTypeChecker flags. initView styles the status bar, fills the parallel
 * `fragments` and `tabTitles` lists that drive the ViewPager2 and its tab styling, and wires one
 * skin-specific group of click listeners. initDataObserver binds LiveData from four view models to
 * the counters and to updateVipInfo; onResume refreshes the user header and starts the fetches
 * whose results reach the screen through those observers. `playerViewModel` is assigned in
 * initView, so initDataObserver must run after it, or reading the lateinit property throws. The
 * EventBus handlers at the end show or hide the feed-ad container.
 */
package com.obsadex.ringelves.ui.mine.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allen.library.shape.ShapeLinearLayout
import com.obsadex.ringelves.databinding.FragmentMineBinding
import com.obsadex.ringelves.dialog.SaveQrDialog
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.repository.bean.BannerModel
import com.obsadex.ringelves.teenage.LockStateListener
import com.obsadex.ringelves.teenage.TeenageActivity
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.login.activity.SmsLoginActivity
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.main.MainViewModel
import com.obsadex.ringelves.ui.mine.activity.AboutActivity
import com.obsadex.ringelves.ui.mine.activity.AccountSetActivity
import com.obsadex.ringelves.ui.mine.activity.CurrentRingActivity
import com.obsadex.ringelves.ui.mine.activity.DownloadRingActivity
import com.obsadex.ringelves.ui.mine.activity.FavoriteActivity
import com.obsadex.ringelves.ui.mine.activity.FeedbackActivity
import com.obsadex.ringelves.ui.mine.activity.LocalMusicActivity
import com.obsadex.ringelves.ui.mine.activity.LocalityBillActivity
import com.obsadex.ringelves.ui.mine.activity.MyBillActivity
import com.obsadex.ringelves.ui.mine.activity.NewLoanActivity
import com.obsadex.ringelves.ui.mine.activity.PersonActivity
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.obsadex.ringelves.ui.mine.activity.SetActivity
import com.obsadex.ringelves.ui.mine.activity.UsuallyRingActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.obsadex.ringelves.ui.mine.adapter.MyBannerImageAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.LocalRingFragmentViewModel
import com.obsadex.ringelves.ui.mine.viewmodel.MineFragmentViewModel
import com.obsadex.ringelves.ui.play.dialog.BottomSetTimerDialog
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.obsadex.ringelves.util.DateUtil
import com.obsadex.ringelves.util.PermissionUtil
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.bumptech.glide.Glide
import com.cssq.ad.SQAdManager
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.tools.activity.AreaConversionActivity
import com.cssq.tools.activity.BMILibActivity
import com.cssq.tools.activity.ChemistryFormulaQueryActivity
import com.cssq.tools.activity.ChineseTraditionColorActivity
import com.cssq.tools.activity.CurrencyLibActivity
import com.cssq.tools.activity.DeviceDetailsActivity
import com.cssq.tools.activity.DurationCalculationActivity
import com.cssq.tools.activity.FraudGuideActivity
import com.cssq.tools.activity.GregorianToDataActivity
import com.cssq.tools.activity.IpActivity
import com.cssq.tools.activity.JokeActivity
import com.cssq.tools.activity.MathsFormulaQueryActivity
import com.cssq.tools.activity.MonetaryUnitActivity
import com.cssq.tools.activity.PasswordGenerationActivity
import com.cssq.tools.activity.PhysicsFormulaQueryActivity
import com.cssq.tools.activity.RandomNumberActivity
import com.cssq.tools.activity.TodayGasPriceLibActivity
import com.cssq.tools.activity.TranslateLibActivity
import com.cssq.tools.activity.UnitConvertActivity
import com.cssq.tools.activity.VolumeConversionActivity
import com.cssq.tools.activity.WebUtilLibActivity
import com.cssq.tools.activity.WorldTimeActivity
import com.cssq.tools.fragment.CountdownFragment
import com.cssq.tools.fragment.DataCountFragment
import com.cssq.tools.fragment.EncouragementFragment
import com.cssq.tools.fragment.FestivalFragment
import com.cssq.tools.fragment.TodayHistoryFragment
import com.cssq.tools.fragment.TrafficRestrictionFragment
import com.cssq.tools.model.CheckEnum
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import com.youth.banner.Banner
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.ColorUtils
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.TextViewUtils
import unnamed.UserManager
import unnamed.ViewUtils
import unnamed.VipTypeChecker

/**
 * 个人中心
 */
class MineFragment : BaseLazyFragment<MineFragmentViewModel, FragmentMineBinding>(),
    LockStateListener {
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same MainViewModel
     * and its member-info LiveData. The first read calls requireActivity(), so it must happen
     * while the fragment is attached.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Scoped to this fragment. Only the LocalRing skin uses it: onResume loads local songs into it
     * and the observer shows the list size in `localNumView`.
     */
    private val localRingViewModel by lazy {
        ViewModelProvider(this)[LocalRingFragmentViewModel::class.java]
    }

    /**
     * The factory passes no arguments, so every instance starts with the same defaults and all
     * skin decisions come from VipTypeChecker at run time.
     */
    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Assigned in initView and read by initDataObserver, which subscribes to the sleep-timer and
     * now-playing LiveData.
     */
    private lateinit var playerViewModel: PlayerViewModel
    private var pagerAdapter: ViewPager2Adapter? = null
    /**
     * The pager position last reported by onPageSelected. The bill-manage click reads it so that
     * it acts only on page 0.
     */
    private var currentPage = 0
    /**
     * Pager pages in display order; the adapter returns these exact instances, and index i is
     * pager position i.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Tab labels kept in step with `fragments`: label i selects page i and is styled as checked
     * when page i is shown. For the SmsLogin skin it stays empty while one page exists, and for
     * the Contact skin both lists stay empty, so the pager has no items.
     */
    private val tabTitles = mutableListOf<TextView>()
    /**
     * Set only for the LocalRing skin. While it is null, the safe call in the local-list observer
     * writes nothing.
     */
    private var localNumView: TextView? = null

    /**
     * Mirrors TeenageModeManager.isTeenageMode() for the Teenage skin. It is seeded in initView
     * and kept current by onTeenageModeChanged.
     */
    private var teenageModeEnabled = false

    /**
     * Registers every observer with this fragment as lifecycle owner. Several are registered only
     * under certain flags, so a counter updates only on the skins whose layout has that view. If
     * more than one of the flag blocks below matches, member info gets one observer per matching
     * block, and updateVipInfo runs once for each.
     */
    override fun initDataObserver() {

        // Mirrors whether the sleep timer is running onto the timed-stop switch. The safe call
        // skips layouts that have no such switch.
        playerViewModel.getSleepTimerStarted()
            .observe(this) {
                if (VipTypeChecker.isAccountSetSkin() || VipTypeChecker.isTeenageSkin()) {
                    mDataBinding.root
                        .findViewById<SwitchCompat>(R.id.sw_timed_stop)
                        ?.isChecked = it
                }
            }
        // The count comes from fetchRecentRing, which onResume and the now-playing observer both
        // trigger.
        mViewModel.recentRingCount.observe(this) { mDataBinding.tvRecentlyNum.text = it.toString() }
        // Only these three skins have `tv_usually_num` in their layout. The count is requested by
        // fetchUsuallyRingCount in onResume.
        mViewModel.usuallyRingCount.observe(this) { num ->
            if (VipTypeChecker.isUsuallyRingSkin() || VipTypeChecker.isLocalMusicSkin() || VipTypeChecker.isContactSkin()) {
                mDataBinding.root.findViewById<TextView>(R.id.tv_usually_num).text =
                    num.toString()
            }

        }
        // Every change of the playing item schedules one more fetchRecentRing, 500 ms later, on
        // the counter view's handler. The recently-played count therefore follows playback without
        // a resume.
        playerViewModel.playingMusicItem.observe(this) {
            val delayTime = 500L
            mDataBinding.tvRecentlyNum.postDelayed({
                mViewModel.fetchRecentRing()
            }, delayTime)
        }
        // Fires after fetchInfo in onResume. Each count string is parsed on its own, and null or
        // non-numeric text counts as 0.
        mViewModel.centerInfoLive.observe(this) { data ->
            val ringCollectCounts = data.ringCollectCounts?.toIntOrNull() ?: 0
            // Example: ring "3" and video "4" show 7; ring "3" and video null show 3; ring "abc"
            // and video "2" show 2.
            val videoCollectCounts = data.videoCollectCounts?.toIntOrNull() ?: 0
            mDataBinding.tvFavoriteNum.text = (ringCollectCounts + videoCollectCounts).toString()

            // These skins show VIP text in the header, so each new center-info result also
            // re-reads the VIP state from UserManager.
            if (VipTypeChecker.isLocalRingSkin() || VipTypeChecker.isLocalityBillSkin() || VipTypeChecker.isUsuallyRingSkin() || VipTypeChecker.isSmsLoginSkin() || VipTypeChecker.isLocalMusicSkin() || VipTypeChecker.isAccountSetSkin() || VipTypeChecker.isTeenageSkin() || VipTypeChecker.isContactSkin()) {
                updateVipInfo()
            }

        }

        // Filled by fetchDownRingCount, which onResume calls.
        mViewModel.downRingCount.observe(this) { mDataBinding.tvDownloadNum.text = it.toString() }
        // These two skins show a local-ring count fed by loadLocalRingCount in onResume. They also
        // redraw the VIP header whenever the shared member info changes.
        if (VipTypeChecker.isLocalityBillSkin() || VipTypeChecker.isLocalMusicSkin()) {
            mViewModel.localRingCount.observe(this) {
                mDataBinding.root.findViewById<TextView>(R.id.tv_local_num)?.text =
                    it.toString()
            }
            mainViewModel.getMemberInfo().observe(this) {
                updateVipInfo()
            }
        }
        // The LocalRing skin counts the songs that localRingViewModel loads, not localRingCount.
        // The safe call on `localNumView` covers the case where initView could not find the view.
        if (VipTypeChecker.isLocalRingSkin()) {
            localRingViewModel.listLiveData.observe(this) {
                localNumView?.text = it.size.toString()
            }
            mainViewModel.getMemberInfo().observe(this) {
                updateVipInfo()
            }
        }
        // The SmsLogin skin only needs member-info changes, so it can re-toggle its VIP logo,
        // description and card in updateVipInfo.
        if (VipTypeChecker.isSmsLoginSkin()) {
            mainViewModel.getMemberInfo().observe(this) {
                updateVipInfo()
            }
        }
        // The Contact skin reuses `tv_local_num` for the ring-bill count, which fetchRingBill in
        // onResume requests.
        if (VipTypeChecker.isContactSkin()) {
            mViewModel.ringBillCount.observe(this) {
                mDataBinding.root.findViewById<TextView>(R.id.tv_local_num)?.text =
                    it.toString()
            }
            mainViewModel.getMemberInfo().observe(this) {
                updateVipInfo()
            }
        }
    }

    /**
     * Runs in this order: status bar, Teenage listener, player view model, VIP entry, pager and
     * tabs, then the click listeners of the first skin in the long else-if chain that matches. A
     * skin that matches none of the branches gets only the shared listeners registered before that
     * chain.
     */
    override fun initView() {
        // The first matching group wins. The first two groups only set the status-bar icon shade.
        // Every other skin also shifts `titleBar` below the status bar through titleBarMarginTop.
        // Of those, only the Teenage skin leaves the bar non-transparent.
        if (VipTypeChecker.isUnitConvertSkin() || VipTypeChecker.isDataCountSkin() || VipTypeChecker.isFestivalSkin() || VipTypeChecker.isJokeSkin() || VipTypeChecker.isTrafficSkin() || VipTypeChecker.isCountdownSkin()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else if (VipTypeChecker.isEncouragementSkin() || VipTypeChecker.isDurationSkin() || VipTypeChecker.isMyRingSkin() || VipTypeChecker.isCountdownSkin()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        } else {
            // Light status-bar icons with the title bar pushed down by the status-bar height,
            // without transparentStatusBar().
            if (VipTypeChecker.isTeenageSkin()) {
                ImmersionBar.with(this)
                    .titleBarMarginTop(mDataBinding.titleBar)
                    .statusBarDarkFont(false)
                    .init()
            } else {
                // Banner and Contact skins get a transparent bar with light icons. All remaining
                // skins get a transparent bar with dark icons.
                if (VipTypeChecker.isBannerSkin() || VipTypeChecker.isContactSkin()) {
                    ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(false)
                        .titleBarMarginTop(mDataBinding.titleBar)
                        .init()
                } else {
                    ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .titleBarMarginTop(mDataBinding.titleBar)
                        .init()
                }
            }

        }
        // Registers for mode changes, with onDestroy as the matching removal, and seeds the switch
        // from the current mode. Later changes then arrive through onTeenageModeChanged.
        if (VipTypeChecker.isTeenageSkin()) {
            TeenageModeManager.addListener(this)
            teenageModeEnabled = TeenageModeManager.isTeenageMode()
            mDataBinding.root.findViewById<SwitchCompat>(R.id.sw_qsnms).isChecked = teenageModeEnabled
        }
        // Must be assigned before initDataObserver reads it. It is scoped to this fragment, so it
        // lives as long as the fragment does.
        playerViewModel =
            ViewModelProvider(this)[PlayerViewModel::class.java]
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.ivAvatar.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
        // When the entry is hidden, the LocalMusic skin uses INVISIBLE so the row keeps its space.
        // Every other skin uses GONE, which collapses it.
        if (VipTypeChecker.isVipEntryHidden()) {
            mDataBinding.llVipEntry.visibility =
                if (VipTypeChecker.isLocalMusicSkin()) View.INVISIBLE else View.GONE
        } else {
            mDataBinding.llVipEntry.visibility = View.VISIBLE
        }
        // A logged-out user is sent to log in: SMS login via openUserInfo on the SmsLogin skin,
        // LoginActivity otherwise. The LocalRing skin skips that check and always opens
        // VipActivity, as does any logged-in user.
        mDataBinding.llVipEntry.setOnClickListener {
            if (!UserManager.isLoggedIn() && !VipTypeChecker.isLocalRingSkin()) {
                if (VipTypeChecker.isSmsLoginSkin()) {
                    openUserInfo()
                } else {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            } else {
                startActivity(Intent(requireContext(), VipActivity::class.java))
            }
        }
        // Looked up through `view`. If it is null at this point, `localNumView` stays null and the
        // local-count observer writes nothing.
        if (VipTypeChecker.isLocalRingSkin()) {
            localNumView =
                view?.findViewById<TextView>(R.id.tvLocalNum)
        }
        // Each title and page are added in matching order, because the tab index doubles as the
        // page index. LocalRing, LocalityBill and LocalMusic get 1 title and 1 page. SmsLogin gets
        // 1 page and no title, so nothing styles or selects its tab. Contact gets nothing. Every
        // other skin gets 2 titles and 2 pages.
        if (VipTypeChecker.isLocalRingSkin() || VipTypeChecker.isLocalityBillSkin() || VipTypeChecker.isLocalMusicSkin()) {
            tabTitles.add(mDataBinding.tvRingBill)
            fragments.add(MyRingBillFragment())
        } else if (VipTypeChecker.isSmsLoginSkin()) {
            fragments.add(MyRingBillFragment())
        } else if (!VipTypeChecker.isContactSkin()) {
            tabTitles.add(mDataBinding.tvRingBill)
            tabTitles.add(mDataBinding.tvLocalRing)
            fragments.add(MyRingBillFragment())
            fragments.add(LocalRingFragment())
        }
        ViewUtils.hide(mDataBinding.tvCurrentRing)
        // Attached only after `fragments` is complete, because the adapter reads that list for its
        // item count and pages.
        pagerAdapter = ViewPager2Adapter()
        mDataBinding.viewPager.adapter = pagerAdapter
        // Each time the page changes, this restyles every tab label and toggles the page-dependent
        // header icons.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Stored before the styling so the bill-manage click sees the new page.
                currentPage = position
                // The first matching flag picks the checked color. For example, the Festival skin
                // gives #39DD9E, and any skin not listed gives #000000.
                val checkedColor = if (VipTypeChecker.isUnitConvertSkin()) ColorUtils.parseColor("#333333")
                else if (VipTypeChecker.isFestivalSkin()) ColorUtils.parseColor("#39DD9E")
                else if (VipTypeChecker.isTodayHistorySkin()) ColorUtils.parseColor("#FFFFFF")
                else if (VipTypeChecker.isEncouragementSkin()) ColorUtils.parseColor("#2752FA")
                else if (VipTypeChecker.isCountdownSkin()) ColorUtils.parseColor("#333333")
                else if (VipTypeChecker.isDurationSkin()) ColorUtils.parseColor("#FFFFFF")
                else if (VipTypeChecker.isRedTabSkin()) ColorUtils.parseColor("#FF4C4C")
                else ColorUtils.parseColor("#000000")
                // The same first-match rule applies to unselected labels. For example,
                // TodayHistory gives #01CC33, and any unlisted skin gives black, like the checked
                // color.
                val normalColor = if (VipTypeChecker.isUnitConvertSkin()) ColorUtils.parseColor("#999999")
                else if (VipTypeChecker.isDataCountSkin()) ColorUtils.parseColor("#A8A9AA")
                else if (VipTypeChecker.isJokeSkin()) ColorUtils.parseColor("#B4B4B4")
                else if (VipTypeChecker.isTodayHistorySkin()) ColorUtils.parseColor("#01CC33")
                else if (VipTypeChecker.isTrafficSkin()) ColorUtils.parseColor("#999999")
                else if (VipTypeChecker.isEncouragementSkin()) ColorUtils.parseColor("#FFFFFF")
                else if (VipTypeChecker.isCountdownSkin()) ColorUtils.parseColor("#666666")
                else if (VipTypeChecker.isDurationSkin()) ColorUtils.parseColor("#B7B7B7")
                else ColorUtils.parseColor("#000000")
                // TextView.textSize set from Kotlin uses sp. Example: TodayHistory gives 14 sp
                // checked and 12 sp unchecked; an unlisted skin gives 16 sp and 13 sp.
                val checkedTextSize = if (VipTypeChecker.isTodayHistorySkin()) 14f else if (VipTypeChecker.isFestivalSkin() || VipTypeChecker.isTrafficSkin()) 15f else 16f
                val normalTextSize = if (VipTypeChecker.isFestivalSkin()) 15f else if (VipTypeChecker.isJokeSkin()) 16f else if (VipTypeChecker.isTodayHistorySkin()) 12f else if (VipTypeChecker.isTrafficSkin()) 14f else if (VipTypeChecker.isCountdownSkin()) 16f else 13f
                // Index i is compared with the new position. Only tabs 0 and 1 have indicator
                // images (`iv_ring_bill` and `iv_local_ring`), so any further tab changes only
                // color, size and style.
                tabTitles.forEachIndexed { i, item ->
                    if (position == i) {
                        item.setTextColor(checkedColor)
                        item.textSize = checkedTextSize
                        TextViewUtils.applyActiveStyle(item)
                        // Festival and Joke skins show the indicator image of the checked tab.
                        // TodayHistory and LocalRing skins set isSelected instead, so the label's
                        // own state drawables change. The remaining skins in this branch change
                        // only color and size.
                        if (!VipTypeChecker.isDataCountSkin() && !VipTypeChecker.isRedTabSkin()) {
                            if (VipTypeChecker.isFestivalSkin() || VipTypeChecker.isJokeSkin()) {
                                if (i == 0) {
                                    view?.findViewById<ImageView>(R.id.iv_ring_bill)?.let { ViewUtils.show(it) }
                                } else if (i == 1) {
                                    view?.findViewById<ImageView>(R.id.iv_local_ring)?.let { ViewUtils.show(it) }
                                }
                            } else if (VipTypeChecker.isTodayHistorySkin() || VipTypeChecker.isLocalRingSkin()) {
                                item.isSelected = true
                            }
                        } else {
                            // DataCount and RedTab skins drop the padding on the checked label and
                            // show its indicator. Unchecked labels get 2 dp of bottom padding and
                            // an invisible indicator.
                            item.setPadding(0, 0, 0, 0)
                            if (i == 0) {
                                view?.findViewById<ImageView>(R.id.iv_ring_bill)?.let { ViewUtils.show(it) }
                            } else if (i == 1) {
                                view?.findViewById<ImageView>(R.id.iv_local_ring)?.let { ViewUtils.show(it) }
                            }
                        }
                    } else {
                        // Mirror of the checked branch. Indicators become INVISIBLE, not GONE, so
                        // the tab row keeps its height.
                        item.setTextColor(normalColor)
                        item.textSize = normalTextSize
                        TextViewUtils.applyInactiveStyle(item)
                        if (!VipTypeChecker.isDataCountSkin() && !VipTypeChecker.isRedTabSkin()) {
                            if (VipTypeChecker.isFestivalSkin() || VipTypeChecker.isJokeSkin()) {
                                if (i == 0) {
                                    view?.findViewById<ImageView>(R.id.iv_ring_bill)?.let { ViewUtils.invisible(it) }
                                } else if (i == 1) {
                                    view?.findViewById<ImageView>(R.id.iv_local_ring)?.let { ViewUtils.invisible(it) }
                                }
                            } else if (VipTypeChecker.isTodayHistorySkin() || VipTypeChecker.isLocalRingSkin()) {
                                item.isSelected = false
                            }
                        } else {
                            item.setPadding(0, 0, 0, DimenUtils.dpToPx(2))
                            if (i == 0) {
                                view?.findViewById<ImageView>(R.id.iv_ring_bill)?.let { ViewUtils.invisible(it) }
                            } else if (i == 1) {
                                view?.findViewById<ImageView>(R.id.iv_local_ring)?.let { ViewUtils.invisible(it) }
                            }
                        }
                    }
                    // This sits inside the per-tab loop, so it runs once per label with the same
                    // result each time. When `tabTitles` is empty, as on the SmsLogin and Contact
                    // skins, it never runs. Page 0 shows the bill title and bill-manage icon,
                    // later pages hide them, and the Loan skin swaps its two tab backgrounds.
                    if (position == 0) {
                        view?.findViewById<View>(R.id.tvBillTitle)?.visibility = View.VISIBLE
                        mDataBinding.ivBillManage.visibility = View.VISIBLE
                        mDataBinding.ivLocalManage.visibility = View.GONE
                        if (VipTypeChecker.isLoanSkin()) {
                            mDataBinding.root.findViewById<View>(R.id.iv_tab_bg1).visibility = View.VISIBLE
                            mDataBinding.root.findViewById<View>(R.id.iv_tab_bg2).visibility = View.GONE
                        }
                    } else if (position == 1) {
                        view?.findViewById<View>(R.id.tvBillTitle)?.visibility = View.GONE
                        mDataBinding.ivBillManage.visibility = View.GONE
                        mDataBinding.ivLocalManage.visibility = View.GONE
                        if (VipTypeChecker.isLoanSkin()) {
                            mDataBinding.root.findViewById<View>(R.id.iv_tab_bg1).visibility = View.GONE
                            mDataBinding.root.findViewById<View>(R.id.iv_tab_bg2).visibility = View.VISIBLE
                        }
                    } else if (position == 2) {
                        view?.findViewById<View>(R.id.tvBillTitle)?.visibility = View.GONE
                        mDataBinding.ivBillManage.visibility = View.GONE
                        mDataBinding.ivLocalManage.visibility = View.GONE
                    }
                }
            }
        })
        // Tapping label i moves the pager to page i, which then fires onPageSelected and restyles
        // the tabs.
        tabTitles.forEachIndexed { i, item ->
            item.setOnClickListener {
                mDataBinding.viewPager.currentItem = i
            }
        }
        mDataBinding.ivBillManage.setOnClickListener {
            // Bill management is offered only while the first page is shown and that page is a
            // `MyRingBillFragment`. The pager tags its pages "f<position>"; after a recreation it
            // shows restored pages, not the instances in `fragments`.
            val page = childFragmentManager.findFragmentByTag("f0") ?: fragments.getOrNull(0)
            if (currentPage == 0 && page is MyRingBillFragment) {
                page.manageBill()
            }
        }
        mDataBinding.ivSetting.setOnClickListener {
            startActivity(Intent(requireContext(), SetActivity::class.java))
        }
        // The local-manage icon gets a listener only so that taps stop there.
        mDataBinding.ivLocalManage.setOnClickListener {
            // 仅拦截点击，不做处理
        }
        // Logged-in users go to their profile, and logged-out users go to a login screen;
        // openUserInfo holds the per-skin rules.
        mDataBinding.ivAvatar.setOnClickListener {
            openUserInfo()
        }
        // The Teenage skin ignores taps on the user-info row and offers `rl_zhsz` instead, which
        // onResume shows only when logged in.
        mDataBinding.llUserInfo.setOnClickListener {
            if (!VipTypeChecker.isTeenageSkin()) {
                openUserInfo()
            }
        }
        mDataBinding.tvCloudTip.setOnClickListener {
            openUserInfo()
        }
        // These three entries are wired for every skin, ahead of the skin-specific chain.
        mDataBinding.llRecently.setOnClickListener {
            startActivity(Intent(requireContext(), RecentlyRingActivity::class.java))
        }
        mDataBinding.llFavorite.setOnClickListener {
            startActivity(Intent(requireContext(), FavoriteActivity::class.java))
        }
        mDataBinding.llDownload.setOnClickListener {
            startActivity(Intent(requireContext(), DownloadRingActivity::class.java))
        }
        // The AccountSet skin wires its settings rows. The nickname acts only for logged-out
        // users, and the VIP badge opens VipActivity or LoginActivity depending on login state.
        if (VipTypeChecker.isAccountSetSkin()) {
            mDataBinding.ivNickName.clickDelay {
                if (!UserManager.isLoggedIn()) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
            mDataBinding.root.findViewById<View>(R.id.iv_vip)?.clickDelay {
                if (UserManager.isLoggedIn()) {
                    startActivity(Intent(requireContext(), VipActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
            mDataBinding.root.findViewById<View>(R.id.cl_teenager_model)?.clickDelay {
                TeenageActivity.start(requireContext())
            }
            // The timer dialog goes on the activity's fragment manager and is tagged with its
            // class name.
            mDataBinding.root
                .findViewById<View>(R.id.ll_timed_stop)
                ?.setOnClickListener {
                    BottomSetTimerDialog().show(
                        requireActivity().supportFragmentManager,
                        BottomSetTimerDialog::class.java.simpleName
                    )
                }
            mDataBinding.root.findViewById<View>(R.id.ll_customer_service)?.clickDelay {
                // Assumes the host is an AppCompatActivity; otherwise the cast throws
                // ClassCastException.
                SaveQrDialog(requireContext() as AppCompatActivity).show()
            }
            mDataBinding.root.findViewById<View>(R.id.ll_feedback)?.clickDelay {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }
            mDataBinding.root.findViewById<View>(R.id.ll_about_us)?.clickDelay {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
            // Always wired here, but onResume hides this row, and its divider, while logged out.
            mDataBinding.root.findViewById<View>(R.id.ll_account_set)?.clickDelay {
                startActivity(Intent(requireContext(), AccountSetActivity::class.java))
            }
        } else if (VipTypeChecker.isContactSkin()) {
            // Draws the VIP header immediately, without waiting for member info; the observers
            // from initDataObserver redraw it later.
            updateVipInfo()
            view?.findViewById<View>(R.id.tv_contact)?.clickDelay(500) {
                SaveQrDialog(requireActivity()).show()
            }
            view?.findViewById<View>(R.id.tv_feedback)?.clickDelay(500) {
                startActivity(
                    Intent(requireContext(), FeedbackActivity::class.java)
                )
            }
            view?.findViewById<View>(R.id.tv_about)?.clickDelay(500) {
                startActivity(
                    Intent(requireContext(), AboutActivity::class.java)
                )
            }
            mDataBinding.root.findViewById<View>(R.id.ll_usually).clickDelay {
                startActivity(Intent(requireContext(), UsuallyRingActivity::class.java))
            }
            // For this skin the "local" row opens the user's bill list, matching the ring-bill
            // count shown in `tv_local_num`.
            mDataBinding.root.findViewById<View>(R.id.llLocalRing)?.clickDelay(500) {
                MyBillActivity.start(requireActivity())
            }
            mDataBinding.root.findViewById<View>(R.id.ll_current).clickDelay {
                startActivity(Intent(requireContext(), CurrentRingActivity::class.java))
            }
        } else if (VipTypeChecker.isLocalityBillSkin()) {
            // Same immediate VIP draw. The row opens LocalityBillActivity.
            updateVipInfo()
            mDataBinding.root.findViewById<View>(R.id.llLocalRing)?.clickDelay(500) {
                LocalityBillActivity.start(requireActivity())
            }
        } else if (VipTypeChecker.isLocalMusicSkin()) {
            // The LocalMusic skin opens LocalMusicActivity directly, with no storage-permission
            // check, unlike the LocalRing branch.
            updateVipInfo()
            mDataBinding.root.findViewById<View>(R.id.llLocalRing)?.clickDelay(500) {
                startActivity(Intent(requireContext(), LocalMusicActivity::class.java))
            }
            mDataBinding.root.findViewById<View>(R.id.ll_usually).clickDelay {
                startActivity(Intent(requireContext(), UsuallyRingActivity::class.java))
            }
            mDataBinding.root.findViewById<View>(R.id.ll_current).clickDelay {
                startActivity(Intent(requireContext(), CurrentRingActivity::class.java))
            }
        } else if (VipTypeChecker.isTeenageSkin()) {
            // The Teenage skin uses `rl_*` rows. `rl_zhsz` opens the user profile, and onResume
            // shows it only while logged in.
            updateVipInfo()
            view?.findViewById<View>(R.id.rl_teenage)?.setOnClickListener {
                TeenageActivity.start(requireContext())
            }
            view?.findViewById<View>(R.id.rl_timed_stop)?.setOnClickListener {
                BottomSetTimerDialog().show(
                    requireActivity().supportFragmentManager,
                    BottomSetTimerDialog::class.java.simpleName
                )
            }
            view?.findViewById<View>(R.id.rl_contact_us)?.setOnClickListener {
                SaveQrDialog(requireActivity()).show()
            }
            view?.findViewById<View>(R.id.rl_feedback)?.setOnClickListener {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }
            view?.findViewById<View>(R.id.rl_about)?.setOnClickListener {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
            view?.findViewById<View>(R.id.rl_zhsz)?.setOnClickListener {
                openUserInfo()
            }
        } else if (VipTypeChecker.isUnitConvertSkin()) {
            // replace() swaps out whatever the container already holds, so running this again does
            // not stack CountdownFragment copies.
            childFragmentManager.beginTransaction()
                .replace(R.id.flCountdown, CountdownFragment.newInstance())
                .commit()
            view?.findViewById<View>(R.id.ivMineFjzh)?.setOnClickListener {
                TranslateLibActivity.startActivity(
                    requireContext(),
                    R.layout.activity_translate,
                    darkFont = true
                )
            }
            view?.findViewById<View>(R.id.ivMineWdzh)?.setOnClickListener {
                UnitConvertActivity.startTemperature(
                    requireContext(),
                    R.layout.activity_unit_temperature_convert,
                    darkFont = true
                )
            }
            view?.findViewById<View>(R.id.ivMineCdzh)?.setOnClickListener {
                UnitConvertActivity.startLength(
                    requireContext(),
                    R.layout.activity_unit_length_convert,
                    darkFont = true
                )
            }
            view?.findViewById<View>(R.id.rl_about)?.clickDelay {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
        } else if (VipTypeChecker.isLocalRingSkin() || VipTypeChecker.isSmsLoginSkin()) {
            updateVipInfo()
            // The local list is opened only once storage access is granted; checkStoragePermission
            // runs the block immediately or after the user allows it.
            view?.findViewById<View>(R.id.llLocal)?.clickDelay {
                checkStoragePermission {
                    startActivity(Intent(requireContext(), LocalMusicActivity::class.java))
                }
            }

        } else if (VipTypeChecker.isLoanSkin()) {
            mDataBinding.root.findViewById<View>(R.id.tv_mortgage).setOnClickListener {
                NewLoanActivity.start(requireActivity())
            }
            mDataBinding.root.findViewById<View>(R.id.tv_conversion).setOnClickListener {
                CurrencyLibActivity.startActivity(requireContext(), R.layout.activity_currency)
            }
            mDataBinding.root.findViewById<View>(R.id.today_gas).setOnClickListener {
                TodayGasPriceLibActivity.startActivity(requireContext(), darkFont = true)
            }
            mDataBinding.root.findViewById<View>(R.id.but_my_bell).clickDelay {
                MyBillActivity.start(requireActivity())
            }
            mDataBinding.root.findViewById<View>(R.id.but_locality_bell).clickDelay {
                LocalityBillActivity.start(requireActivity())
            }
        } else if (VipTypeChecker.isDataCountSkin()) {
            // Same container pattern, with DataCountFragment built with a null argument.
            childFragmentManager.beginTransaction()
                .replace(R.id.flCountdown, DataCountFragment.newInstance(null))
                .commit()
            view?.findViewById<View>(R.id.ivMineCdzh)?.setOnClickListener {
                AreaConversionActivity.startActivity(requireContext(), null, 0)
            }
            view?.findViewById<View>(R.id.ivMineWdzh)?.setOnClickListener {
                VolumeConversionActivity.startActivity(requireContext(), null, 0)
            }
        } else if (VipTypeChecker.isWorldTimeSkin()) {

            // This skin uses `flCountdown` as a tap target, not as a fragment container.
            view?.findViewById<View>(R.id.flCountdown)?.setOnClickListener {
                WorldTimeActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.ivMineCdzh)?.setOnClickListener {
                ChemistryFormulaQueryActivity.startActivity(requireContext(), null, 0, true)
            }
            view?.findViewById<View>(R.id.ivMineWdzh)?.setOnClickListener {
                MathsFormulaQueryActivity.startActivity(requireContext(), darkFont = true)
            }
        } else if (VipTypeChecker.isFestivalSkin()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flCountdown, FestivalFragment.newInstance())
                .commit()
            view?.findViewById<View>(R.id.ivMineCdzh)?.setOnClickListener {
                WebUtilLibActivity.startActivity(requireContext(), 4, darkFont = true)
            }
            view?.findViewById<View>(R.id.ivMineWdzh)?.setOnClickListener {
                WebUtilLibActivity.startActivity(requireContext(), 1, darkFont = true)
            }
        } else if (VipTypeChecker.isTodayHistorySkin()) {
            view?.findViewById<View>(R.id.ll_random_number)?.setOnClickListener {
                RandomNumberActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.ll_calendar)?.setOnClickListener {
                GregorianToDataActivity.startActivity(requireContext(), null, true)
            }
            // TodayHistoryFragment is given a row layout from this app's resources.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.ll_history, TodayHistoryFragment.newInstance(
                        null, R.layout.item_history_today_ringelves1_layout
                    )
                )
                .commit()
        } else if (VipTypeChecker.isJokeSkin()) {
            view?.findViewById<View>(R.id.ivMineCdzh)?.setOnClickListener {
                JokeActivity.startActivity(requireContext(), null, 0, true)
            }
            view?.findViewById<View>(R.id.ivMineJryj)?.setOnClickListener {
                TodayGasPriceLibActivity.startActivity(requireContext(), darkFont = true)
            }
            view?.findViewById<View>(R.id.ivMineWdzh)?.setOnClickListener {
                MonetaryUnitActivity.startActivity(requireContext(), null, 0, true)
            }
        } else if (VipTypeChecker.isDeviceInfoSkin()) {
            // This skin also embeds FestivalFragment in `flCountdown`.
            childFragmentManager.beginTransaction()
                .replace(R.id.flCountdown, FestivalFragment.newInstance())
                .commit()
            view?.findViewById<View>(R.id.tv_device_info)?.setOnClickListener {
                DeviceDetailsActivity.startActivity(requireContext(), "设备信息", 0)
            }
            view?.findViewById<View>(R.id.tv_char_produce)?.setOnClickListener {
                PasswordGenerationActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.tv_tradition_color)?.setOnClickListener {
                ChineseTraditionColorActivity.startActivity(requireContext(), null)
            }
        } else if (VipTypeChecker.isTrafficSkin()) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.flCountdown, TrafficRestrictionFragment.newInstance(
                        "车辆限行", null
                    )
                )
                .commit()
            view?.findViewById<View>(R.id.ivMineCdzh)?.setOnClickListener {
                BMILibActivity.startActivity(requireContext(), null, darkFont = true)
            }
            view?.findViewById<View>(R.id.ivMineJryj)?.setOnClickListener {
                IpActivity.startActivity(requireContext(), CheckEnum.PHONE, darkFont = true)
            }
        } else if (VipTypeChecker.isEncouragementSkin()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flCountdown, EncouragementFragment.newInstance(null))
                .commit()
            view?.findViewById<View>(R.id.ll_yfzp)?.setOnClickListener {
                FraudGuideActivity.startActivity(requireContext(), null, true)
            }
            view?.findViewById<View>(R.id.ll_wlgs)?.setOnClickListener {
                PhysicsFormulaQueryActivity.startActivity(requireContext(), null, 0, true)
            }
        } else if (VipTypeChecker.isMyRingSkin()) {
            view?.findViewById<View>(R.id.tv_my_ring)?.clickDelay {
                startActivity(Intent(requireContext(), MyBillActivity::class.java))
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.flCountdown, DataCountFragment.newInstance(null))
                .commit()
        } else if (VipTypeChecker.isCountdownSkin()) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flCountdown, CountdownFragment.newInstance())
                .commit()
            mDataBinding.root.findViewById<View>(R.id.rl_about).clickDelay {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
            mDataBinding.root.findViewById<View>(R.id.rl_feedback).clickDelay {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }
        } else if (VipTypeChecker.isDurationSkin()) {
            view?.findViewById<View>(R.id.ll_smsc)?.setOnClickListener {
                DurationCalculationActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.ll_chinese_change)?.setOnClickListener {
                MonetaryUnitActivity.startActivity(requireContext(), null, 0)
            }
        } else if (VipTypeChecker.isUsuallyRingSkin()) {
            updateVipInfo()
            mDataBinding.root.findViewById<View>(R.id.ll_usually).clickDelay {
                startActivity(Intent(requireContext(), UsuallyRingActivity::class.java))
            }
        } else if (VipTypeChecker.isBannerSkin()) {
            updateVipInfo()
            // The three banner entries carry only a drawable; the empty strings leave the other
            // fields blank. Any banner tap opens VipActivity when logged in, LoginActivity
            // otherwise.
            val dataList = ArrayList<BannerModel>()
            dataList.add(BannerModel("", "", "", R.drawable.ic_mine_banner1))
            dataList.add(BannerModel("", "", "", R.drawable.ic_mine_banner2))
            dataList.add(BannerModel("", "", "", R.drawable.ic_mine_banner3))
            val adapter = MyBannerImageAdapter(dataList)
            val banner = mDataBinding.root.findViewById<Banner<BannerModel, MyBannerImageAdapter>>(R.id.banner)
            banner.setAdapter(adapter)
            adapter.setOnBannerListener { _, _ ->
                if (UserManager.isLoggedIn()) {
                    startActivity(Intent(requireContext(), VipActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
            mDataBinding.root.findViewById<View>(R.id.ll_usually).clickDelay {
                startActivity(Intent(requireContext(), UsuallyRingActivity::class.java))
            }
            mDataBinding.root.findViewById<View>(R.id.ll_kefu).clickDelay {
                // Assumes the host is MainActivity; otherwise the cast throws ClassCastException.
                SaveQrDialog(requireContext() as MainActivity).show()
            }
            mDataBinding.root.findViewById<View>(R.id.ll_feedback).clickDelay {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }
            mDataBinding.root.findViewById<View>(R.id.ll_user_license).clickDelay {
                // The page address goes to WebViewActivity under the "url" extra, with
                // AppInfo.channel appended as the aliasCode value.
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "http://legal.example/service?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel)
                startActivity(intent)
            }
            mDataBinding.root.findViewById<View>(R.id.ll_user_private).clickDelay {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel)
                startActivity(intent)
            }
            mDataBinding.root.findViewById<View>(R.id.ll_about).clickDelay {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
            view?.findViewById<View>(R.id.tv_vip_text_desc)?.clickDelay {
                if (UserManager.isLoggedIn()) {
                    startActivity(Intent(requireContext(), VipActivity::class.java))
                } else {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
        }
    }

    /**
     * Logged in: opens PersonActivity, except on the AccountSet skin, where nothing happens.
     * Logged out: opens SmsLoginActivity on the SmsLogin skin and LoginActivity on the rest.
     */
    private fun openUserInfo() {
        if (UserManager.isLoggedIn()) {
            if (!VipTypeChecker.isAccountSetSkin()) {
                startActivity(Intent(requireContext(), PersonActivity::class.java))
            }
        } else if (VipTypeChecker.isSmsLoginSkin()) {
            startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    /**
     * Reads UserManager afresh on every call and writes only into views the current layout has, so
     * it can run any number of times. It sets the description text, the Teenage and SmsLogin card
     * visibility, the badge background, the button label and the arrow icon, in that order.
     */
    private fun updateVipInfo() {
        view?.findViewById<TextView>(R.id.tv_vip_text_desc)?.let { descView ->
            if (UserManager.isVip()) {
                // Lifetime members get fixed text. Other members get an expiry text whose date
                // pattern depends on the skin; for example, the Banner skin shows the date as
                // yyyy/MM/dd with a renewal prompt after it.
                descView.text = if (UserManager.isForeverVip()) {
                    if (!VipTypeChecker.isLocalMusicSkin() && !VipTypeChecker.isContactSkin()) {
                        if (VipTypeChecker.isSmsLoginSkin()) "会员有效期至：永久"
                        else if (VipTypeChecker.isTeenageSkin()) "永久会员享所有特权"
                        else "永久会员"
                    } else {
                        "已开通永久会员，享专属特权"
                    }
                } else if (VipTypeChecker.isSmsLoginSkin()) {
                    "会员有效期至：" + DateUtil.formatTime(UserManager.vipExpireTime(), "yyyy年MM月dd日")
                } else if (VipTypeChecker.isBannerSkin()) {
                    DateUtil.formatTime(UserManager.vipExpireTime(), "yyyy/MM/dd") + "到期-立即续费"
                } else if (VipTypeChecker.isLocalMusicSkin()) {
                    "到期时间：" + UserManager.vipExpireTime()
                } else if (VipTypeChecker.isTeenageSkin()) {
                    "会员到期时间：" + DateUtil.formatTime(UserManager.vipExpireTime(), "yyyy/MM/dd")
                } else if (VipTypeChecker.isContactSkin()) {
                    "到期时间：" + DateUtil.formatTime(UserManager.vipExpireTime(), "yyyy.MM.dd-HH:mm")
                } else if (VipTypeChecker.isLocalityBillSkin()) {
                    DateUtil.formatTime(UserManager.vipExpireTime(), "yyyy.MM.dd HH:mm") + "到期"
                } else if (VipTypeChecker.isAccountSetSkin()) {
                    "到期时间：" + DateUtil.formatTime(UserManager.vipExpireTime(), "yyyy/MM/dd")
                } else {
                    DateUtil.formatDate(UserManager.vipExpireTime()) + "到期"
                }
                // Only the Teenage skin tells SQAdManager about membership here: true for any VIP,
                // false in the non-VIP branch below. A lifetime member also has the upsell card
                // hidden, while a dated member still sees it.
                if (UserManager.isForeverVip()) {
                    if (VipTypeChecker.isTeenageSkin()) {
                        SQAdManager.setMember(true)
                        view?.findViewById<View>(R.id.cl_vip)?.visibility = View.GONE
                        mDataBinding.root.findViewById<TextView>(R.id.tv_vip_text_desc)?.visibility = View.VISIBLE
                        mDataBinding.root.findViewById<ImageView>(R.id.iv_vip_unit)?.visibility = View.VISIBLE
                    }
                } else if (VipTypeChecker.isTeenageSkin()) {
                    SQAdManager.setMember(true)
                    mDataBinding.root.findViewById<TextView>(R.id.tv_vip_text_desc0)?.text = "立即开通永久会员，享受所有特权"
                    view?.findViewById<View>(R.id.cl_vip)?.visibility = View.VISIBLE
                    mDataBinding.root.findViewById<ImageView>(R.id.iv_vip_unit)?.visibility = View.VISIBLE
                    mDataBinding.root.findViewById<TextView>(R.id.tv_vip_text_desc)?.visibility = View.VISIBLE
                }
            } else {
                // Non-members get an invitation text. The LocalMusic and Contact variants include
                // the app name from resources.
                val tip = if (VipTypeChecker.isBannerSkin()) {
                    "去开通"
                } else if (VipTypeChecker.isLocalMusicSkin()) {
                    "开通" + getString(R.string.app_name) + "会员，享专属特权"
                } else if (!VipTypeChecker.isTeenageSkin() && !VipTypeChecker.isAccountSetSkin()) {
                    if (VipTypeChecker.isContactSkin()) {
                        "开通" + getString(R.string.app_name) + "，享专享特权"
                    } else {
                        "开通立享多项专属特权"
                    }
                } else {
                    "立即开通享受所有特权"
                }
                descView.text = tip
                // For a Teenage non-member, the description is hidden, the card is shown, and the
                // VIP unit icon is removed.
                if (VipTypeChecker.isTeenageSkin()) {
                    SQAdManager.setMember(false)
                    mDataBinding.root.findViewById<TextView>(R.id.tv_vip_text_desc)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.cl_vip)?.visibility = View.VISIBLE
                    mDataBinding.root.findViewById<ImageView>(R.id.iv_vip_unit)?.visibility = View.GONE
                }
            }
        }
        // For the SmsLogin skin, VIP state toggles the logo, description and card. Only a lifetime
        // member loses the card, and a non-member sees only the card.
        if (VipTypeChecker.isSmsLoginSkin()) {
            if (UserManager.isVip()) {
                view?.findViewById<View>(R.id.vip_logo_iv)?.let { ViewUtils.show(it) }
                view?.findViewById<TextView>(R.id.tv_vip_text_desc)?.let { ViewUtils.show(it) }
                if (UserManager.isForeverVip()) {
                    view?.findViewById<View>(R.id.cl_vip)?.let { ViewUtils.hide(it) }
                } else {
                    view?.findViewById<View>(R.id.cl_vip)?.let { ViewUtils.show(it) }
                }
            } else {
                view?.findViewById<View>(R.id.vip_logo_iv)?.let { ViewUtils.hide(it) }
                view?.findViewById<TextView>(R.id.tv_vip_text_desc)?.let { ViewUtils.hide(it) }
                view?.findViewById<View>(R.id.cl_vip)?.let { ViewUtils.show(it) }
            }
        }
        // The badge background is rebuilt through the shape builder with a VIP or non-VIP color. A
        // null builder leaves it unchanged.
        view?.findViewById<ShapeLinearLayout>(R.id.ll_vip_text_bg)?.let { layout ->
            if (UserManager.isVip()) {
                layout.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#00CC73"))?.into(layout)
            } else {
                layout.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#FFECCB"))?.into(layout)
            }
        }
        view?.findViewById<TextView>(R.id.tv_vip_text)?.let { vipText ->
            if (UserManager.isVip()) {
                // The Contact skin hides the renew button for lifetime members. The LocalRing skin
                // sets -1, which as an ARGB int is opaque white.
                vipText.text = if (VipTypeChecker.isUsuallyRingSkin()) "立即续费" else "会员续费"
                if (VipTypeChecker.isContactSkin()) {
                    if (UserManager.isForeverVip()) {
                        ViewUtils.hide(vipText)
                    } else {
                        ViewUtils.show(vipText)
                    }
                } else if (VipTypeChecker.isLocalRingSkin()) {
                    vipText.setTextColor(-1)
                }
            } else {
                // The Contact skin shows the button again here, so a lapsed membership restores it
                // after it was hidden.
                vipText.text = "立即开通"
                if (VipTypeChecker.isContactSkin()) {
                    ViewUtils.show(vipText)
                } else if (VipTypeChecker.isLocalRingSkin()) {
                    vipText.setTextColor(ColorUtils.parseColor("#1A1A1A"))
                }
            }
        }
        view?.findViewById<ImageView>(R.id.iv_vip_arrow)?.let { arrow ->
            if (UserManager.isVip()) {
                arrow.setImageResource(R.drawable.ic_mine_vip_arrow_yes)
            } else {
                arrow.setImageResource(R.drawable.ic_mine_vip_arrow_no)
            }
        }
    }

    // 已有存储权限直接执行，否则首次申请时先弹出权限说明
    private fun checkStoragePermission(onGranted: () -> Unit) {
        // With storage permission already granted, the action runs immediately and no dialog is
        // shown.
        if (PermissionUtil.hasStoragePermission()) {
            onGranted()
            return
        }
        // The explanation dialog appears only on this fragment instance's first request. The flag
        // is cleared either way, so later requests go straight to the system prompt.
        if (firstPermissionPrompt) {
            storageDialog.show()
        }
        firstPermissionPrompt = false
        // Once the user has answered, the dialog is dismissed whatever the result, and the action
        // runs only if every requested permission was granted. A denial leaves nothing running.
        PermissionUtil.requestStoragePermission(this) { allGranted, _, _ ->
            storageDialog.dismiss()
            if (allGranted) {
                onGranted()
            }
        }
    }

    /**
     * Calls adStartFeed with the ad container when the fragment is visible. The Teenage skin does
     * so even when it is not.
     */
    override fun lazyLoadData() {
        if (isFragmentVisible() || VipTypeChecker.isTeenageSkin()) {
            adStartFeed(mDataBinding.adFl)

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Pairs with addListener in initView under the same flag, so TeenageModeManager drops this
     * fragment once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (VipTypeChecker.isTeenageSkin()) {
            TeenageModeManager.removeListener(this)
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Refreshes on every resume, so login, profile and VIP changes made in other screens appear on
     * return. The fetches at the end fill the LiveData watched in initDataObserver.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.isLoggedIn()) {
            // The cloud-favorite hint changes with login state; the LocalMusic skin, and the
            // Contact skin when logged out, add a trailing ellipsis.
            mDataBinding.tvCloudTip.text = if (VipTypeChecker.isLocalMusicSkin()) "已开启云端收藏铃声..." else "已开启云端收藏铃声"
            if (VipTypeChecker.isSmsLoginSkin()) {
                // The SmsLogin skin uses its own default avatar, shows the VIP description, and
                // prefixes the nickname. Logged out, it switches to a second avatar and hides the
                // description.
                mDataBinding.ivAvatar.setImageResource(R.drawable.icon_default_avatar)
                ViewUtils.show(mDataBinding.root.findViewById<View>(R.id.tv_vip_text_desc))
                mDataBinding.ivNickName.text = "Hi, ${UserManager.getNickname()}"
            } else {
                if (VipTypeChecker.isTeenageSkin()) {
                    view?.findViewById<View>(R.id.rl_zhsz)?.visibility = View.VISIBLE
                    mDataBinding.ivNickName.text = UserManager.getNickname()
                } else {
                    mDataBinding.ivNickName.text = UserManager.getNickname()
                }
            }
        } else {
            mDataBinding.tvCloudTip.text = if (VipTypeChecker.isLocalMusicSkin() || VipTypeChecker.isContactSkin()) "登录开启云端收藏铃声..." else "登录开启云端收藏铃声"
            // Logged out, the Teenage skin hides the account-settings row and shows a login prompt
            // in place of the nickname. Other skins still show UserManager.getNickname().
            if (VipTypeChecker.isTeenageSkin()) {
                view?.findViewById<View>(R.id.rl_zhsz)?.visibility = View.GONE
                mDataBinding.ivNickName.text = "立即登录"
            } else {
                mDataBinding.ivNickName.text = UserManager.getNickname()
            }
            if (VipTypeChecker.isSmsLoginSkin()) {
                mDataBinding.ivAvatar.setImageResource(R.drawable.icon_default_avatar_2)
                ViewUtils.hide(mDataBinding.root.findViewById<View>(R.id.tv_vip_text_desc))
            }
        }
        // Local songs load only when storage permission is already held, so a resume never raises
        // a permission prompt.
        if (VipTypeChecker.isLocalRingSkin()) {
            if (PermissionUtil.hasStoragePermission()) {
                localRingViewModel.loadLocalSongs(requireContext())
            }

        }
        // SmsLogin and Teenage skins keep the static avatar set above. All other skins load the
        // avatar URL with Glide and show a fixed level label.
        if (!VipTypeChecker.isSmsLoginSkin() && !VipTypeChecker.isTeenageSkin()) {
            val avatarUrl = UserManager.getAvatarUrl()
            mDataBinding.tvLevel.text = "lv1"
            if (VipTypeChecker.isBannerSkin()) {
                // The Banner skin falls back to a head icon, the others to the app logo. No
                // fallback drawable is set, so a null URL shows the error drawable.
                Glide.with(mDataBinding.ivAvatar)
                    .load(avatarUrl)
                    .centerCrop()
                    .error(R.drawable.ic_head_default)
                    .placeholder(R.drawable.ic_head_default)
                    .into(mDataBinding.ivAvatar)
            } else {
                Glide.with(mDataBinding.ivAvatar)
                    .load(avatarUrl)
                    .centerCrop()
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo)
                    .into(mDataBinding.ivAvatar)
            }

        }
        // These fetches feed the favorite, recent, download and usually counters through their
        // observers. The following ones run only for the skins that display them.
        mViewModel.fetchInfo()
        mViewModel.fetchRecentRing()
        mViewModel.fetchDownRingCount()
        mViewModel.fetchUsuallyRingCount()
        if (VipTypeChecker.isLocalityBillSkin() || VipTypeChecker.isLocalMusicSkin()) {
            mViewModel.loadLocalRingCount(requireContext())
        }
        // The account-settings row and its divider are shown only while logged in, and the Teenage
        // status text is re-read from TeenageModeManager on each resume.
        if (VipTypeChecker.isAccountSetSkin()) {
            if (UserManager.isLoggedIn()) {
                mDataBinding.root.findViewById<View>(R.id.ll_account_set_line)?.let { ViewUtils.show(it) }
                mDataBinding.root.findViewById<View>(R.id.ll_account_set)?.let { ViewUtils.show(it) }
            } else {
                mDataBinding.root.findViewById<View>(R.id.ll_account_set_line)?.let { ViewUtils.hide(it) }
                mDataBinding.root.findViewById<View>(R.id.ll_account_set)?.let { ViewUtils.hide(it) }
            }
            val teenageMode = TeenageModeManager.isTeenageMode()
            mDataBinding.root.findViewById<TextView>(R.id.tv_teenage)?.text = if (teenageMode) "已开启" else "已关闭"
        }
        if (VipTypeChecker.isContactSkin()) {
            // Feeds ringBillCount, which the Contact-skin observer writes into `tv_local_num`.
            mViewModel.fetchRingBill()
        }
    }

    /**
     * TeenageModeManager calls this after initView has added the listener; only the Teenage skin
     * keeps the field and switch in step.
     */
    override fun onTeenageModeChanged(enabled: Boolean) {
        if (VipTypeChecker.isTeenageSkin()) {
            teenageModeEnabled = enabled
            mDataBinding.root.findViewById<SwitchCompat>(R.id.sw_qsnms).isChecked = teenageModeEnabled
        }
    }

    /**
     * Serves the pages straight from `fragments`. The adapter hands back the same instances on
     * every call instead of building new ones, so the list must be filled before the adapter is
     * attached. After a recreation the pager shows the pages it restored instead.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@MineFragment) {

        /**
         * Returns the prebuilt instance at this position; `position` must be below fragments.size.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Tracks the list size: 0, 1 or 2 pages depending on the skin.
         */
        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    //是否首次提示权限
    private var firstPermissionPrompt = true

    /**
     * Built on first use from the host activity, which must be an AppCompatActivity, then reused;
     * the permission callback dismisses it.
     */
    private val storageDialog: Dialog by lazy {
        PrivacyDialogHelper.createPermissionDialog("存储权限使用说明：", "为您展示本地铃声", activity as AppCompatActivity)
    }

    /**
     * Records that the feed ad is removed in ProjectConfig and hides the container. Runs on the
     * main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(true)
        ViewUtils.hide(mDataBinding.adFl)
    }

    /**
     * Clears that flag, shows the container again and reloads the feed ad into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        ViewUtils.show(mDataBinding.adFl)
        adStartFeed(mDataBinding.adFl)
    }
}

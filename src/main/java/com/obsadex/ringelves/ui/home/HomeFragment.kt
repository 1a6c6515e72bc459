/*
 * Builds the home screen, and its layout and behaviour branch on the VipTypeChecker checks.
 * initView wires the lists, banner, tool shortcuts and child fragments; initDataObserver rebuilds
 * the paged tabs and lists each time HomeFragmentViewModel publishes data; lazyLoadData picks
 * which loads to start. initVar binds the player, registers for red-packet callbacks and starts a
 * TaskChainManager chain with this fragment as its listener, so handleTask and onTaskChainFinished
 * are the callbacks of that chain. MMKV flags carry choices from the start-up dialogs into later
 * runs. EventBus events switch the pager page and remove or restore the feed ad container.
 */
package com.obsadex.ringelves.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsadex.ringelves.databinding.FragmentHomeBinding
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.event.ToHomeFragmentEvent
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.callvideo.CallPreviewActivity
import com.obsadex.ringelves.ui.callvideo.adapter.CallVideoAdapter
import com.obsadex.ringelves.ui.classify.RankDetailActivity
import com.obsadex.ringelves.ui.dialog.MemberBenefitsDialog
import com.obsadex.ringelves.ui.home.adapter.HomeTagAdapter
import com.obsadex.ringelves.ui.home.adapter.RecommendAdapter
import com.obsadex.ringelves.ui.home.adapter.ShowHomeRankTypeAdapter
import com.obsadex.ringelves.ui.home.viewmodel.HomeFragmentViewModel
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.fragment.BottomBarFragment
import com.obsadex.ringelves.ui.search.SearchActivity
import com.obsadex.ringelves.util.ConfigStore
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.obsadex.ringelves.util.TabIconHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cssq.startover_lib.redpacket.RedPacketManager
import com.cssq.startover_lib.taskchain.TaskChainManager
import com.cssq.startover_lib.taskchain.TaskType
import com.cssq.tools.Tools
import com.cssq.tools.activity.BMILibActivity
import com.cssq.tools.activity.BirthdayLibActivity
import com.cssq.tools.activity.ChineseTraditionColorActivity
import com.cssq.tools.activity.CurrencyLibActivity
import com.cssq.tools.activity.DurationCalculationActivity
import com.cssq.tools.activity.FestivalAndSolarTermActivity
import com.cssq.tools.activity.MonetaryUnitActivity
import com.cssq.tools.activity.TodayEatWhatActivity
import com.cssq.tools.activity.UnitConvertActivity
import com.cssq.tools.activity.WebUtilLibActivity
import com.cssq.tools.activity.ZipCodeActivity
import com.cssq.tools.activity.ZodiacQueryActivity
import com.cssq.tools.fragment.DataCountFragment
import com.cssq.tools.util.clickDelay
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.ColorUtils
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.RedPacketListener
import unnamed.RedPacketRegistry
import unnamed.TaskListener
import unnamed.TextViewUtils
import unnamed.UserManager
import unnamed.ViewUtils
import unnamed.VipTypeChecker

/*
 * @Description:
 * 首页
 */
class HomeFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentHomeBinding>(),
    TaskListener, RedPacketListener {

    /**
     * Takes no arguments; every setting the fragment uses is read from VipTypeChecker, ConfigStore
     * and MMKV at runtime rather than from a bundle.
     */
    companion object {
        fun newInstance() = HomeFragment()
    }

    /**
     * Kept so that the mediator built for an earlier tab list can be detached before a new one is
     * attached for the next emitted list.
     */
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Created only in the tag-list variant, and replaced by a fresh adapter each time
     * categoryColLiveData emits.
     */
    var tagAdapter: HomeTagAdapter? = null
    /**
     * Stays null in the call-video variant, so the recommend observer's safe call then does
     * nothing.
     */
    var recommendAdapter: RecommendAdapter? = null
        private set
    /**
     * Stays null unless the call-video variant is active and ConfigStore does not hide the
     * call-video block; until then the callVideoLiveData observer is a no-op.
     */
    var callVideoAdapter: CallVideoAdapter? = null
        private set
    /**
     * Index of the last selected tab in the custom-tab variant; the tab configuration callback
     * reads it, so rebuilt tabs keep the highlight on that position instead of going back to 0.
     */
    private var currentTab = 0
    /**
     * Remembered so that only one selection listener is attached to mDataBinding.k at a time when
     * the tab list is rebuilt.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the playlist and playing state
     * live as long as the fragment's ViewModelStore; created on first access, which is initVar.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }


    /**
     * 任务链
     */
    private fun startTaskChain() {
        // Read once here; a RED_PACKET task is queued only in the default variant branch below and
        // only when this is true.
        val isCoolTime = RedPacketManager.isRedPacketAvailable()
        // True once the member-benefit reward was claimed, which keeps CUSTOM_1 out of the chain
        // on later starts.
        val isInterstitialAds = MMKVUtil.get("is_receive_member_benefit", false) as Boolean

        //是否显示过隐私弹窗：true-显示过，false-没显示过
        val hasShowAgreement =
            MMKVUtil.get("has_show_agreement", false)
        //同意/不同意 隐私协议后是否加载插页广告
        val isAcceptInterstitial =
            MMKVUtil.get("is_accept_interstitial", false)

        //是否需要展示
        val needInterstitialAd = if (ProjectConfig.getConfig().isADFree()) {
            // The ad-free config overrides every variant; otherwise interstitials are queued only
            // for the banner, custom-tab and VIP-login variants.
            false
        } else (VipTypeChecker.isBannerVariant() || VipTypeChecker.isCustomTabVariant() || VipTypeChecker.isVipLoginVariant())

        // Order matters, since the tasks are handed to TaskChainManager in list order. Example:
        // banner variant, not ad-free, benefit not claimed, agreement never shown and
        // is_accept_interstitial true gives INTERSTITIAL_1, CUSTOM_1, INTERSTITIAL_2, PRIVACY,
        // INTERSTITIAL_3, CUSTOM_2.
        val taskList = mutableListOf<TaskType>().apply {
            if (needInterstitialAd) {
                add(TaskType.INTERSTITIAL_1)
            }

            // 权益组
            when {
                // when takes the first match, so a variant that passes both this check and
                // isVipLoginVariant goes through this branch and skips the VIP and login checks
                // below.
                VipTypeChecker.isBannerVariant() || VipTypeChecker.isRankTypeVariant() || VipTypeChecker.isCustomTabVariant() -> {
                    if (!isInterstitialAds) {
                        add(TaskType.CUSTOM_1)
                        if (needInterstitialAd) {
                            add(TaskType.INTERSTITIAL_2)
                        }
                    }
                }

                // Besides the claimed flag, the benefit dialog is skipped for users who are
                // already VIP and for the no-benefit variant.
                VipTypeChecker.isVipLoginVariant() -> {
                    if (!isInterstitialAds && !UserManager.isVip() && !VipTypeChecker.isNoBenefitVariant()) {
                        add(TaskType.CUSTOM_1)
                        if (needInterstitialAd) {
                            add(TaskType.INTERSTITIAL_2)
                        }
                    }
                }

                else -> {

                    // Only variants outside both groups above reach this branch, and the
                    // red-packet task replaces the benefit dialog for them.
                    if (isCoolTime) {
                        add(TaskType.RED_PACKET)
                        if (needInterstitialAd) {
                            add(TaskType.INTERSTITIAL_2)
                        }
                    }
                }
            }

            //隐私权限组，未显示过隐私弹窗时添加，需要时再添加插屏广告
            if (!hasShowAgreement) {
                // handleTask saves has_show_agreement as true when the dialog completes, so
                // PRIVACY is queued only until the user has answered it once.
                add(TaskType.PRIVACY)
                if (isAcceptInterstitial && needInterstitialAd) {
                    add(TaskType.INTERSTITIAL_3)
                }
            }

            //青少年模式弹窗
            if (VipTypeChecker.isBannerVariant() || VipTypeChecker.isRankTypeVariant() || VipTypeChecker.isCustomTabVariant() || VipTypeChecker.isVipLoginVariant()) {
                // Same four variant checks as the benefit group above; every other variant gets no
                // teenage-mode dialog in the chain.
                add(TaskType.CUSTOM_2)
            }
        }

        //开启任务链
        TaskChainManager.init(
            requireActivity(),
            taskList,
            this
        )
        // init receives the list and the listener before start runs; both calls use the host
        // activity, so this needs the fragment to be attached.
        TaskChainManager.start(requireActivity())

        // Cleared right after the chain is started, so INTERSTITIAL_3 is queued only when the flag
        // was already true on entry to this run; the next run reads false unless it is saved as
        // true again.
        MMKVUtil.save("is_accept_interstitial", false)
    }

    /**
     * Each observer is tied to the fragment as lifecycle owner, and all of them are registered
     * here before lazyLoadData starts the loads that feed them.
     */
    override fun initDataObserver() {
        //推荐列表
        mViewModel.recommendLiveData.observe(this) {
            // Replaces the whole list on each emission rather than appending.
            recommendAdapter?.setList(it)
        }

        // Only the call-video variant observes video and ring-category data, which matches the
        // loads that lazyLoadData starts for that variant.
        if (VipTypeChecker.isCallVideoVariant()) {
            mViewModel.callVideoLiveData.observe(this) {
                callVideoAdapter?.setList(it)
            }
            //铃声库tab list
            mViewModel.ringCategoryLiveData.observe(this) { list ->
                // 重新创建
                tabLayoutMediator?.detach()
                // 设置viewPager2
                mDataBinding.o.adapter = null
                // A fresh FragmentStateAdapter for each emission, so each page is a new
                // HomeVpFragment built from the category id at that index, with an empty string
                // when the id is null.
                mDataBinding.o.adapter = object : FragmentStateAdapter(
                    childFragmentManager,
                    lifecycle
                ) {
                    override fun getItemCount(): Int {
                        return list.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        return HomeVpFragment.newInstance(
                            list[position].id.orEmpty(),
                            true
                        )
                    }
                }
                // attach fills the tabs from the adapter set just above, which is why the adapter
                // has to be assigned first; a list of 3 categories gives 3 tabs titled by name,
                // with an empty title when the name is null.
                tabLayoutMediator =
                    TabLayoutMediator(
                        mDataBinding.k,
                        mDataBinding.o
                    ) { tab, position ->
                        tab.text = list[position].name.orEmpty()
                    }
                tabLayoutMediator?.attach()
            }
        }
        //主页tab list
        mViewModel.categoryColLiveData.observe(this) { list ->

            if (VipTypeChecker.isFestivalToolVariant()) {
                // The divider is set on the first child of the TabLayout only when that child is a
                // LinearLayout; any exception is logged and the tabs stay without dividers.
                try {
                    // 获取TabLayout的内部LinearLayout并设置分隔线

                    var slidingTabStrip = mDataBinding.k.getChildAt(0)
                    if (slidingTabStrip is LinearLayout) {
                        // 启用分隔线
                        slidingTabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                        // 设置自定义分隔线
                        val dividerDrawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.divider_vertical_cruelbeautifulrings
                        )
                        // Takes effect only together with SHOW_DIVIDER_MIDDLE set above, which
                        // draws the drawable between tabs and not at the ends.
                        slidingTabStrip.dividerDrawable = dividerDrawable

                    }
                } catch (e: Exception) {
                    LogUtil.e("间距设置失败");
                }

            }
            // 重新创建
            tabLayoutMediator?.detach()
            // 设置viewPager2
            mDataBinding.o.adapter = null
            // Same rebuild as in the ring-category observer: the old mediator is detached and the
            // adapter cleared before a new adapter sized to this list is set.
            mDataBinding.o.adapter = object : FragmentStateAdapter(
                childFragmentManager,
                lifecycle
            ) {
                override fun getItemCount(): Int {
                    return list.size
                }

                override fun createFragment(position: Int): Fragment {
                    return HomeVpFragment.newInstance(
                        list[position].id.orEmpty(),
                        true
                    )
                }
            }
            // The configuration callback runs once for each tab at attach time, so the per-variant
            // styling below sets only the initial look, and later selection changes go through the
            // listener added further down.
            tabLayoutMediator =
                TabLayoutMediator(
                    mDataBinding.k,
                    mDataBinding.o,
                ) { tab, position ->
                    if (VipTypeChecker.isCustomTabVariant()) {
                        tab.setCustomView(R.layout.tab_home_title)

                        // Compares against currentTab rather than the pager's current item, so
                        // after a rebuild the tab the user last chose is drawn as selected.
                        var isSelected = position == currentTab
                        val tvTabTitle = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)
                        val ivTabIcon = tab.customView?.findViewById<View>(R.id.iv_tab_icon)
                        tvTabTitle?.setTextColor(
                            ColorUtils.parseColor(
                                if (isSelected) "#333333" else "#666666"
                            )
                        )
                        tvTabTitle?.textSize = if (isSelected) 17f else 15f
                        if (isSelected) tvTabTitle?.let { TextViewUtils.setBold(it) }
                        else tvTabTitle?.let { TextViewUtils.setNormal(it) }
                        tvTabTitle?.text = list[position].name.orEmpty()
                        // Selected tabs get 17sp bold text in the darker colour and unselected
                        // ones 15sp normal text, matching what onTabSelected and onTabUnselected
                        // set later.
                        TabIconHelper.update(ivTabIcon!!, isSelected) // 根据状态设置图标

                    } else if (VipTypeChecker.isBannerVariant()) {
                        tab.text = list[position].name.orEmpty()
                        // In the banner variant only the first tab starts out styled as selected.
                        ViewUtils.setTabSelected(tab, position == 0)
                    } else {
                        tab.text = list[position].name.orEmpty()
                    }
                }
            tabLayoutMediator?.attach()

            // onTabSelected stores the position in currentTab, which the tab configuration
            // callback reads on the next rebuild.
            if (VipTypeChecker.isCustomTabVariant()) {
                // 监听TabLayout选中事件; the listener added for an earlier list goes first.
                tabSelectedListener?.let { mDataBinding.k.removeOnTabSelectedListener(it) }
                // The listener restyles only the custom view of the tab being selected or
                // unselected; tabs without the tab_home_title view are left as they are because of
                // the safe calls.
                mDataBinding.k.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Saved before any styling so that a tab list emitted later rebuilds with
                        // this position highlighted.
                        currentTab = tab.position
                        // 更新选中状态
                        val tvTabTitle = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)
                        tvTabTitle?.apply {
                            setTextColor(ColorUtils.parseColor("#333333"))
                            textSize = 17f
                            TextViewUtils.setBold(this)
                        }
                        // 显示图标
                        tab.customView?.findViewById<View>(R.id.iv_tab_icon)?.let {
                            // The icon becomes visible on selection and only invisible on
                            // unselection, so the tab keeps its size as the selection moves.
                            ViewUtils.show(
                                it
                            )
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // 更新未选中状态
                        val tvTabTitle = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)
                        tvTabTitle?.apply {
                            setTextColor(ColorUtils.parseColor("#666666"))
                            textSize = 15f
                            TextViewUtils.setNormal(this)
                        }
                        // 隐藏图标
                        tab.customView?.findViewById<View>(R.id.iv_tab_icon)?.let {
                            ViewUtils.invisible(
                                it
                            )
                        }
                    }

                    // Reselecting the current tab changes nothing.
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                }.also { tabSelectedListener = it })
            }
            // Swiping on mDataBinding.o is turned off here, so its page changes come from tag
            // clicks or from setCurrentItem calls.
            if (VipTypeChecker.isTagListVariant()) {
                mDataBinding.o.isUserInputEnabled = false
                var tagRv =
                    mDataBinding.root.findViewById<RecyclerView>(R.id.recyclerView_tab)
                // A new adapter for each emitted list; the first category is marked as selected
                // before the list is set, and an empty list leaves nothing selected.
                tagAdapter = HomeTagAdapter()
                if (list.isNotEmpty()) {
                    tagAdapter?.setSelectedItem(list[0])
                }

                tagRv.layoutManager = LinearLayoutManager(requireContext())
                tagRv.adapter = tagAdapter
                // A click moves mDataBinding.o to the same index and marks that category, so tag
                // index and page index stay equal as long as both come from the same list.
                tagAdapter?.setOnItemClickListener { adapter, _, position ->
                    mDataBinding.o.setCurrentItem(position)
                    tagAdapter?.setSelectedItem(list[position])
                }
                tagAdapter?.setList(list)


            }
        }
        //播放中状态
        playerViewModel.playingMusicItem.observe(this) {
            // The bound view follows the player: hidden while playingMusicItem is null and shown
            // as soon as an item is playing.
            val view = mDataBinding.e
            if (it == null) {
                ViewUtils.hide(view)
            } else {
                ViewUtils.show(view)
            }
        }

    }

    /**
     * The order follows the dependencies: the player view model is bound first, the fragment is
     * then registered for red-packet callbacks, and the task chain starts last, since its tasks
     * call back into this fragment.
     */
    override fun initVar() {
        super.initVar()

        PlayerBinder.bind(requireContext(), playerViewModel)

        RedPacketRegistry.register(this)

        startTaskChain()
    }

    /**
     * Views are set up by variant; most of the branches below form one else-if chain, so only the
     * first matching variant gets its shortcuts, while the rank-type block and the bottom bar are
     * checked on their own.
     */
    override fun initView() {

        if (!VipTypeChecker.isDarkStatusBarVariant() && !VipTypeChecker.isZodiacVariant()) {
            // Outside the dark-status-bar and zodiac variants the status bar is transparent with
            // light icons and mDataBinding.n is pushed below it; those two variants keep the
            // default bar with dark icons.
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBarMarginTop(mDataBinding.n).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }

        if (!VipTypeChecker.isCallVideoVariant()) {
            val recommendRv = mDataBinding.j
            recommendAdapter = RecommendAdapter()
            recommendRv.layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            // The divider is transparent, so it only adds spacing between the horizontal items:
            // 16dp in the wide-divider variant and 10dp in every other one.
            recommendRv.addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext())
                    .color(Color.TRANSPARENT)
                    .size(if (VipTypeChecker.isWideDividerVariant()) DimenUtils.dpToPx(16) else DimenUtils.dpToPx(10))
                    .build()
            )
            recommendRv.adapter = recommendAdapter
            // The playlist is built from the view model's current recommend list, not from the
            // adapter data, and entries whose data is not a RingGetRingInfoDataBean are skipped.
            recommendAdapter?.setOnItemClickListener { _, _, position ->
                // 用推荐列表中的铃声组成播放列表
                val playlistBuilder = Playlist.Builder()
                for (recommend in mViewModel.recommendLiveData.value ?: emptyList()) {
                    val bean = recommend.data as? RingGetRingInfoDataBean
                    if (bean != null) {
                        // Missing text fields become empty strings and numbers that cannot be
                        // parsed become 0; for example a duration of "30" gives 30 and "abc" or
                        // null gives 0.
                        playlistBuilder.append(
                            MusicItem.Builder()
                                .setMusicId(bean.id.orEmpty())
                                .setTitle(bean.title.orEmpty())
                                .setArtist(bean.singer.orEmpty())
                                .setAlbum(bean.aword.orEmpty())
                                .setDuration(bean.duration?.toIntOrNull() ?: 0)
                                .autoDuration()
                                .setPlayCount(bean.listencount?.toIntOrNull() ?: 0)
                                .setUri(bean.audiourl.orEmpty())
                                .setIconUri(bean.imgurl.orEmpty())
                                .build()
                        )
                    }
                }
                // The tapped position is passed as the start index and the final true argument is
                // passed along with it to the player.
                playerViewModel.setPlaylist(playlistBuilder.build(), position, true)
                val intent = Intent(requireContext(), PlayMusicActivity::class.java)
                // The ID extra is read from the adapter data at the tapped position, and when that
                // item is missing or is not a ring bean, an empty string is sent.
                val item = recommendAdapter?.data?.getOrNull(position)?.data as? RingGetRingInfoDataBean
                val tempId: String = item?.id.orEmpty()
                LogUtil.d("home", "tempId:$tempId")
                intent.putExtra("ID", tempId)
                startActivity(intent)
            }
        } else {

            // When ConfigStore hides the call-video block, no adapter is attached and
            // callVideoAdapter stays null.
            if (ConfigStore.isCallVideoHidden()) {
                view?.findViewById<View>(R.id.ll_shape)?.let {
                    ViewUtils.hide(it)
                }

            } else {
                view?.findViewById<View>(R.id.ll_shape)?.let {
                    ViewUtils.show(it)
                }
                val callVideoRv = mDataBinding.j
                // This adapter is given the fragment itself as its constructor argument.
                callVideoAdapter = CallVideoAdapter(this)
                callVideoRv.layoutManager =
                    LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                callVideoRv.addItemDecoration(
                    VerticalDividerItemDecoration.Builder(requireContext())
                        .color(Color.TRANSPARENT)
                        .size(DimenUtils.dpToPx(10))
                        .build()
                )
                // Same transparent 10dp spacing as the recommend list, without the wide-divider
                // option.
                callVideoRv.adapter = callVideoAdapter
                callVideoAdapter?.setOnItemClickListener { adapter, _, position ->
                    val currentList = adapter.data as List<VideoMultiItem>
                    // The tapped item is taken before filtering, so indexOf below finds it by
                    // equality in the filtered list.
                    val currentItem = currentList[position]
                    val videoItems = mutableListOf<VideoMultiItem>()
                    for (videoMultiItem: VideoMultiItem in currentList) {
                        // Items of type 2 and items without a videoBean are left out, so the index
                        // is recomputed against the filtered list; e.g. tapping position 3 with
                        // one type-2 item before it gives currentPos 2.
                        if (videoMultiItem.itemType != 2 && videoMultiItem.videoBean != null) {
                            videoItems.add(videoMultiItem)
                        }
                    }
                    //当前Item位置
                    val currentPos = videoItems.indexOf(currentItem)
                    // A tapped item that is not in the filtered list has no video to preview.
                    if (currentPos < 0) return@setOnItemClickListener
                    // Built from videoItems in the same order and with the same length, so
                    // currentPos points at the tapped video in this list.
                    val videos = mutableListOf<VideoBean>()
                    for (videoMultiItem: VideoMultiItem in videoItems) {
                        videoMultiItem.videoBean?.let { videos.add(it) }
                    }
                    // The videos are copied into a new ArrayList for the start call.
                    CallPreviewActivity.start(
                        requireContext(),
                        currentPos, ArrayList(videos)
                    )
                }
            }


        }

        //搜索
        mDataBinding.i.setOnClickListener {
            // Opens search in every variant; the search-icon variant below adds a second entry
            // point.
            SearchActivity.start(requireContext())
        }

        // From here on, only the first matching variant in this else-if chain gets its shortcuts;
        // clickDelay is used for every shortcut in the chain.
        if (VipTypeChecker.isZipCodeVariant()) {
            view?.findViewById<ImageView>(R.id.ivMainYbcx)?.clickDelay {
                // The zip-code screen is given its layout resource as an argument.
                ZipCodeActivity.startActivity(requireContext(), R.layout.activity_zip_code)
            }
            view?.findViewById<ImageView>(R.id.ivMainSrmmjd)?.clickDelay {
                BirthdayLibActivity.startActivity(requireContext(), null, true)
            }
        } else if (VipTypeChecker.isBmiVariant()) {
            view?.findViewById<View>(R.id.llBmi)?.clickDelay {
                // BMI计算
                BMILibActivity.startActivity(requireContext(), null, 0)
            }
            view?.findViewById<View>(R.id.llJtcs)?.clickDelay {
                // 今天吃什么
                TodayEatWhatActivity.startActivity(requireContext(), null)
            }
        } else if (VipTypeChecker.isFestivalToolVariant()) {
            view?.findViewById<View>(R.id.but_festivals)?.clickDelay {
                //节假日 补班
                FestivalAndSolarTermActivity.startActivity(requireContext(), true, null)
            }
            view?.findViewById<View>(R.id.but_duration)?.clickDelay {
                //时间日期计算
                DurationCalculationActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.but_rate)?.clickDelay {
                //汇率查询
                CurrencyLibActivity.startActivity(requireContext(), null, true)
            }
        } else if (VipTypeChecker.isZodiacVariant()) {
            view?.findViewById<View>(R.id.fl_home_sxcx)?.clickDelay {
                // 属相查询
                ZodiacQueryActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.fl_home_dxxzh)?.clickDelay {
                // 大小写转换
                MonetaryUnitActivity.startActivity(requireContext(), null, 0, true)
            }
        } else if (VipTypeChecker.isUnitConvertVariant()) {
            view?.findViewById<View>(R.id.ll_birth_book)?.clickDelay {
                // 生日查询本
                BirthdayLibActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.tv_time_change)?.clickDelay {
                // 时间转换
                UnitConvertActivity.startTime(
                    requireContext(),
                    R.layout.activity_unit_time_convert,
                    0,
                    true,
                    "时间转换"
                )
            }
            view?.findViewById<View>(R.id.tv_length_change)?.clickDelay {
                // 长度转换
                UnitConvertActivity.startLength(
                    requireContext(),
                    R.layout.activity_unit_length_convert,
                    0,
                    true,
                    "长度转换"
                )
            }
        } else if (VipTypeChecker.isSearchIconVariant()) {
            view?.findViewById<View>(R.id.iv_searsh)?.clickDelay {
                SearchActivity.start(requireContext())
            }
        } else if (VipTypeChecker.isCallVideoVariant()) {
            // In the call-video variant no click shortcuts are set; a DataCountFragment replaces
            // whatever is in flMain instead.
            childFragmentManager.beginTransaction()
                .replace(R.id.flMain, DataCountFragment()).commit()
        } else if (VipTypeChecker.isTraditionColorVariant()) {

            view?.findViewById<View>(R.id.tv_tradition_color)?.clickDelay {
                ChineseTraditionColorActivity.startActivity(requireContext(), null)
            }
            view?.findViewById<View>(R.id.tv_air_rank)?.clickDelay {
                WebUtilLibActivity.startActivity(requireActivity(), 1, null)
            }
        } else if (VipTypeChecker.isBannerVariant()) {
            // listOfNotNull drops any drawable that fails to resolve, so the banner may show fewer
            // than three pages, and positions then shift down.
            var bannerList = listOfNotNull(
                ContextCompat.getDrawable(requireContext(),
                    R.mipmap.ic_banner_call),
                ContextCompat.getDrawable(requireContext(),
                    R.mipmap.ic_banner_msm),
                ContextCompat.getDrawable(requireContext(),
                    R.mipmap.ic_banner_ring)
            )
            // The banner setup runs only when the layout contains home_banner; the ad container
            // and click shortcuts below are set up either way.
            view?.findViewById<Banner<Drawable, BannerImageAdapter<Drawable>>>(R.id.home_banner)?.let { homeBanner ->
                // 初始化轮播图适配器
                val adapter = object : BannerImageAdapter<Drawable>(bannerList) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: Drawable,
                        position: Int,
                        size: Int
                    ) {
                        // 使用Glide加载图片
                        Glide.with(holder.itemView)
                            .load(data)
                            .into(holder.imageView)
                        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
                        holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
                // The lifecycle observer ties the banner to this fragment's lifecycle, and the
                // indicator shows the current page.
                homeBanner.setAdapter(adapter)
                    .addBannerLifecycleObserver(this) //添加生命周期观察者
                    .setIndicator(RectangleIndicator(requireContext())) //设置指示器样式
                // Each banner position opens HomeBannerActivity with the same index: 0, 1 or 2.
                // Any other position does nothing.
                adapter.setOnBannerListener { _, position ->
                    when (position) {
                        0 -> HomeBannerActivity.start(requireContext(), 0)
                        1 -> HomeBannerActivity.start(requireContext(), 1)
                        2 -> HomeBannerActivity.start(requireContext(), 2)
                    }
                }

                // Runs only inside the banner branch, so the TabLayout setup depends on
                // home_banner being present.
                ViewUtils.setupTabLayout(mDataBinding.k)
            }
            val adContainer =
                view?.findViewById<ViewGroup>(R.id.home_ad_container)
            // The cast requires the host activity to be an AdBaseActivity; the feed ad is
            // requested only when the container exists in this layout.
            adContainer?.let {
                (context as AdBaseActivity<*, *>).adStartFeed(it)
            }

            view?.findViewById<ViewGroup>(R.id.ll_home_call)?.clickDelay {
                // The three shortcuts open the same pages as banner positions 0, 1 and 2.
                HomeBannerActivity.start(requireContext(), 0)
            }

            //短信页
            view?.findViewById<ViewGroup>(R.id.ll_home_msm)?.clickDelay {
                HomeBannerActivity.start(requireContext(), 1)
            }
            //铃声页
            view?.findViewById<ViewGroup>(R.id.ll_home_ring)?.clickDelay {
                HomeBannerActivity.start(requireContext(), 2)
            }
            //排行榜
            view?.findViewById<ViewGroup>(R.id.ll_home_rank)?.clickDelay {
                // The ranking entry opens a separate activity rather than a HomeBannerActivity
                // page.
                startActivity(Intent(requireContext(), HomeRankingActivity::class.java))
            }
        }

        // Checked separately from the chain above, so the rank-type variant gets this block even
        // when an earlier branch also matched.
        if (VipTypeChecker.isRankTypeVariant()) {
            val adContainer =
                view?.findViewById<ViewGroup>(R.id.home_ad_container)
            adContainer?.let {
                (context as AdBaseActivity<*, *>).adStartFeed(it)
            }
            // The seven labels are fixed in the code; the adapter gets them by setList after the
            // click listener is set.
            val rankAdapter = ShowHomeRankTypeAdapter()
            var sourceList = listOf(
                "热歌榜",
                "新歌榜",
                "飙升榜",
                "来电榜",
                "短信榜",
                "闹钟榜",
                "伤感榜"
            )
            var rankRv = view?.findViewById<RecyclerView>(R.id.rank_type_rv)
            rankRv?.adapter = rankAdapter
            rankRv?.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The position is not passed straight through: positions 0 to 3 map to 1 to 4, and
            // positions 4 to 6 map to 6 to 8, so no label produces 5.
            rankAdapter.setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> RankDetailActivity.startActivity(requireContext(), 1)
                    1 -> RankDetailActivity.startActivity(requireContext(), 2)
                    2 -> RankDetailActivity.startActivity(requireContext(), 3)
                    3 -> RankDetailActivity.startActivity(requireContext(), 4)
                    4 -> RankDetailActivity.startActivity(requireContext(), 6)
                    5 -> RankDetailActivity.startActivity(requireContext(), 7)
                    6 -> RankDetailActivity.startActivity(requireContext(), 8)
                }
            }
            rankAdapter.setList(sourceList)
        }


        //底部导航栏
        if (!VipTypeChecker.isBannerVariant()) {
            // Every variant except the banner one puts a BottomBarFragment in fragmentContainer,
            // replacing whatever is there.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, BottomBarFragment())
                .commit()
        }
    }

    /**
     * Picks the loads that match the observers set up in initDataObserver. Banner, custom-tab and
     * VIP-login load home data and tabs; call-video loads videos and ring categories; every other
     * variant loads the recommend list and tabs.
     */
    override fun lazyLoadData() {
        if (VipTypeChecker.isBannerVariant() || VipTypeChecker.isCustomTabVariant() || VipTypeChecker.isVipLoginVariant()) {
            mViewModel.loadHomeData()
            mViewModel.loadTabs()
        } else {
            if (VipTypeChecker.isCallVideoVariant()) {
                mViewModel.loadVideoData()
                mViewModel.loadCategoryData()
            } else {
                mViewModel.loadRecommendData()
                mViewModel.loadTabs()
            }
        }
    }


    /**
     * Only passes the result on to the base class, with no handling of its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 移除首页广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        //设置无广告
        ProjectConfig.setRemoveAdFeed(true)
        // Along with the saved flag, the bound view g is hidden, and the feed container is emptied
        // and hidden, so onAddAdStartFeedEvent later finds it with no children.
        ViewUtils.hide(mDataBinding.g)
        view?.findViewById<ViewGroup>(R.id.home_ad_container)?.apply {
            this.removeAllViews()
            ViewUtils.hide(this)
        }

    }

    /**
     * Passes false together with the bound view g to RedPacketManager each time the red-packet
     * state is refreshed.
     */
    override fun onRedPacketRefresh() {
        RedPacketManager.showRedIcon(mDataBinding.g, false, requireActivity())
    }

    override fun onRedPacketDialogShow(
        viewLayout: View,
        dialogFragment: DialogFragment
    ) {
        // Hands the dialog's layout and fragment to RedPacketManager together with the bound view
        // g.
        RedPacketManager.bindDialog(viewLayout, dialogFragment, mDataBinding.g)
    }

    /**
     * Handles only PRIVACY, CUSTOM_1 and CUSTOM_2; any other queued type gets no action from this
     * method. Each branch calls completeTask only from a dialog callback, after the user has made
     * a choice.
     */
    override fun handleTask(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                //隐私政策
                PrivacyDialogHelper.showPrivacyDialog(requireActivity() as AdBaseActivity<*, *>, true) {
                    // The flag is saved before completeTask, so a later startTaskChain no longer
                    // queues PRIVACY once this callback has run.
                    MMKVUtil.save("has_show_agreement", true)
                    TaskChainManager.completeTask(requireActivity(), type)
                    // Tools.initPrivacy runs only after the privacy dialog's callback, and needs
                    // the activity's application to be non-null.
                    Tools.initPrivacy(requireActivity().application!!)
                }

            }

            TaskType.CUSTOM_1 -> {
                // 会员权益弹窗
                val memberDialog = MemberBenefitsDialog(requireActivity())
                // Option 1 claims the benefit, option 2 declines it after a reward ad in the
                // non-login variants, and any other option declines without an ad; only the claim
                // path saves the flag as true.
                memberDialog.setOnOptionClickListener { it ->
                    when (it) {
                        1 -> {
                            if (VipTypeChecker.isVipLoginVariant()) {
                                // A logged-in user gets the flag, the VIP screen and task
                                // completion in one step. Otherwise the login screen opens while
                                // the dialog stays up and the task stays open.
                                if (UserManager.isLoggedIn()) {
                                    MMKVUtil.save(
                                        "is_receive_member_benefit",
                                        true
                                    )
                                    startActivity(Intent(requireContext(), VipActivity::class.java))
                                    TaskChainManager.completeTask(
                                        requireActivity(),
                                        type
                                    )
                                    memberDialog.dismiss()
                                } else {
                                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                                }
                            } else {
                                (context as AdBaseActivity<*, *>).startRewardVideoAD(
                                    onReward = {
                                        MMKVUtil.save(
                                            "is_receive_member_benefit",
                                            true
                                        )
                                        TaskChainManager.completeTask(requireActivity(), type)
                                        memberDialog.dismiss()

                                        ToastUtil.showShort("会员权益领取成功")
                                    },
                                    onFailed = {
                                        MMKVUtil.save("is_receive_member_benefit", false)
                                    }
                                )
                            }
                        }

                        // Declining saves false, so startTaskChain queues CUSTOM_1 again on the
                        // next start.
                        2 -> {
                            if (VipTypeChecker.isVipLoginVariant()) {
                                MMKVUtil.save(
                                    "is_receive_member_benefit",
                                    false
                                )
                                TaskChainManager.completeTask(requireActivity(), type)
                                memberDialog.dismiss()
                            } else {
                                (context as AdBaseActivity<*, *>).startRewardVideoAD(
                                    onReward = {
                                        MMKVUtil.save(
                                            "is_receive_member_benefit",
                                            false
                                        )
                                        //下一个任务
                                        TaskChainManager.completeTask(requireActivity(), type)
                                        memberDialog.dismiss()
                                        ToastUtil.showShort("谢谢支持！")
                                    },
                                    onFailed = {
                                        MMKVUtil.save("is_receive_member_benefit", false)
                                    }
                                )
                            }
                        }

                        else -> {
                            MMKVUtil.save(
                                "is_receive_member_benefit",
                                false
                            )
                            //下一个任务
                            TaskChainManager.completeTask(requireActivity(), type)
                            memberDialog.dismiss()
                        }
                    }
                }
                // Shown on the activity's fragment manager, so the dialog does not depend on this
                // fragment's child fragments.
                memberDialog.show(
                    requireActivity().supportFragmentManager,
                    "memberBenefits"
                )
            }

            TaskType.CUSTOM_2 -> {
                // The task is completed only from the dialog's callback.
                TeenageModeManager.showTeenageDialog(requireActivity()) {
                    TaskChainManager.completeTask(requireActivity(), type)
                }
            }

            else -> {}
        }
    }

    /**
     * event.type is used directly as a page index on mDataBinding.o; the custom-tab variant
     * ignores this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toHomeFragmentEvent(event: ToHomeFragmentEvent) {
        if (!VipTypeChecker.isCustomTabVariant()) {
            mDataBinding.o.setCurrentItem(event.type);
        }
    }

    /**
     * The usage timer starts and the limit is checked only after every queued task has been
     * completed.
     */
    override fun onTaskChainFinished() {
        TeenageModeManager.startUsageTimer()
        TeenageModeManager.checkLimit()
    }

    /**
     * 恢复首页广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        //设置有广告
        ProjectConfig.setRemoveAdFeed(false)
        // Clears the remove flag and shows the bound view g again; the feed is requested again
        // only when the container has no children, so repeated events do not stack ads.
        ViewUtils.show(mDataBinding.g)

        view?.findViewById<ViewGroup>(R.id.home_ad_container)
            ?.let {
                if (it.childCount < 1) {
                    (context as AdBaseActivity<*, *>).adStartFeed(it)
                    ViewUtils.show(it)
                }
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home
    override fun regEvent(): Boolean = true
}

/*
 * Shows the home tab of free ringtones: a banner whose caption follows the current page, a
 * horizontal row of category titles, and a paged ringtone list with pull-to-refresh and load-more.
 * Data flows from lazyLoadData into the view model, and its LiveData observers fill the adapters;
 * picking a title stores its id in the view model and reloads the list. Tapping a row or "play
 * all" turns the whole loaded list into a player playlist and opens the play screen, while each
 * row's more button opens a bottom sheet of actions. On startup, initVar binds the player and runs
 * a chain of dialog tasks that handleTask serves one at a time.
 */
package com.obsadex.ringelves.ui.home

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.databinding.CommonEmptyLayoutBinding
import com.obsadex.ringelves.databinding.FragmentFreeRingtonesHomeBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.dialog.MemberBenefitsDialog
import com.obsadex.ringelves.ui.home.adapter.XreeRingListAdapter
import com.obsadex.ringelves.ui.home.adapter.XreeRingTitleAdapter
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.adapter.MyBannerImageAdapter
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.play.fragment.BottomBarFragment
import com.obsadex.ringelves.ui.ranking.HotSingerActivity
import com.obsadex.ringelves.ui.ranking.viewmodel.FreeRingtonesHomeViewModel
import com.obsadex.ringelves.ui.search.SearchActivity
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cssq.startover_lib.taskchain.TaskChainManager
import com.cssq.startover_lib.taskchain.TaskType
import com.cssq.tools.Tools
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.TaskListener

class FreeRingtonesHomeFragment :
    AdBaseLazyFragment<FreeRingtonesHomeViewModel, FragmentFreeRingtonesHomeBinding>(), TaskListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Both adapters are assigned in initView; initListener and the observers use them, so those
     * must not run before it.
     */
    private lateinit var titleAdapter: XreeRingTitleAdapter
    private lateinit var mAdapter: XreeRingListAdapter
    /**
     * Holds the layout passed to the latest onRefresh or onLoadMore so the observers can end its
     * animation; it stays null until the user first pulls, so list loads started by the first
     * title load or a title click finish nothing until then.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    /**
     * Created on first use in initVar and scoped to this fragment; playRingtones hands its
     * playlist to the same instance that PlayerBinder was bound with.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    companion object {
        fun create(): FreeRingtonesHomeFragment {
            return FreeRingtonesHomeFragment()
        }
    }

    override fun getLayoutId() = com.xnxzm.xreeringtone.R.layout.fragment_free_ringtones_home

    override fun initVar() {
        super.initVar()
        // The player view model is bound before the task chain starts, so it exists before any
        // dialog in the chain appears.
        PlayerBinder.bind(requireContext(), playerViewModel)
        runTaskChain()
    }

    /**
     * 任务链
     */
    private fun runTaskChain() {
        // The flags are read from the key-value store on every start, so dialogs already answered
        // in earlier runs are left out of the chain built below.
        val isAcceptAgreement = MMKVUtil.get("is_receive_member_benefit", false) as Boolean
        val hasShownAgreement = MMKVUtil.get<Boolean>("has_show_agreement", false)
        val hasShowInsertAds = MMKVUtil.get("is_accept_interstitial", false)

        // 构建任务链
        val taskTypes = mutableListOf<TaskType>()

        // INTERSTITIAL_1 always leads and CUSTOM_2 always ends the chain. Example: with neither
        // flag set the order is INTERSTITIAL_1, CUSTOM_1, INTERSTITIAL_2, PRIVACY, CUSTOM_2; with
        // the benefit flag true and the agreement not yet shown it is INTERSTITIAL_1, PRIVACY,
        // INTERSTITIAL_3, CUSTOM_2; with both true it is just INTERSTITIAL_1, CUSTOM_2.
        taskTypes.add(TaskType.INTERSTITIAL_1)

        if (!isAcceptAgreement) {
            // 会员权益弹窗
            taskTypes.add(TaskType.CUSTOM_1)
            taskTypes.add(TaskType.INTERSTITIAL_2)
        }
        if (!hasShownAgreement) {
            // 隐私同意弹窗
            taskTypes.add(TaskType.PRIVACY)
            // INTERSTITIAL_3 is added only when the benefit step was skipped, so at most one of
            // INTERSTITIAL_2 and INTERSTITIAL_3 is queued.
            if (isAcceptAgreement) {
                taskTypes.add(TaskType.INTERSTITIAL_3)
            }
        }
        // 青少年模式
        taskTypes.add(TaskType.CUSTOM_2)

        // init receives the list and this fragment as listener before start is called; handleTask
        // below serves the CUSTOM_1, CUSTOM_2 and PRIVACY types and reports each one back through
        // completeTask.
        TaskChainManager.init(requireActivity(), taskTypes, this)

        // 开始执行任务链
        TaskChainManager.start(requireActivity())

    }

    override fun initView() {

        //状态栏处理
        ImmersionBar.with(this).statusBarDarkFont(false).titleBarMarginTop(mDataBinding.llSearch).init()

        // The fragment itself listens for both gestures; each handler keeps the layout so the
        // observers can close the matching animation.
        mDataBinding.smartRefreshLayout.apply {
            setEnableLoadMore(true)
            setOnRefreshListener(this@FreeRingtonesHomeFragment)
            setOnLoadMoreListener(this@FreeRingtonesHomeFragment)
        }

        // 设置分割线，使用DimenUtils进行转换
        titleAdapter = XreeRingTitleAdapter()
        mDataBinding.rvTitle.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Color 0 is fully transparent, so the divider is just a 30 dp gap between titles.
            addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext())
                    .color(0)
                    .size(DimenUtils.dpToPx(30))
                    .build()
            )
            adapter = titleAdapter
        }

        mAdapter = XreeRingListAdapter(requireActivity())
        mDataBinding.rvRingList.apply {
            // The same transparent divider gives a 24 dp gap between ringtone rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .color(0)
                    .size(DimenUtils.dpToPx(24))
                    .build()
            )
        }
        mAdapter.bindRecyclerView(mDataBinding.rvRingList)

        // BottomBarFragment goes into fragmentContainer through the child manager, so it lives
        // with this fragment; replace swaps out any earlier instance instead of stacking a second
        // one.
        childFragmentManager.beginTransaction()
            .replace(com.xnxzm.xreeringtone.R.id.fragmentContainer, BottomBarFragment())
            .commit()

        initListener()
    }

    private fun initListener() {
        mDataBinding.apply {

            llSearch.clickDelay {
                SearchActivity.start(requireContext())
            }

            tvPlayAll.clickDelay {

                // Play all starts from index 0 and passes that row's id; with an empty list
                // nothing happens.
                if (mAdapter.data.size > 0) {
                    playRingtones(mAdapter.data[0].id, 0)
                }
            }

            titleAdapter.setOnItemClickListener { _, _, position ->
                titleAdapter.setSelectedPosition(position)
                // The clicked title's id is stored as text before refreshList is called, the same
                // order the titles observer uses.
                mViewModel.id = titleAdapter.data[position].id.toString()
                // Redraws every title so both the old and the new selected positions rebind.
                titleAdapter.notifyDataSetChanged()
                //回到第一个item
                rvRingList.scrollToPosition(0)
                //刷新列表
                mViewModel.refreshList()
            }

            // Tapping a row plays the whole loaded list, starting at that row.
            mAdapter.setOnItemClick { item, position ->
                playRingtones(item.id, position)
            }

            // 注册 iv_more 为可点击按钮
            mAdapter.addChildClickId(com.cssq.ad.R.id.iv_more)

            // A new dialog, binding and menu adapter are built on every tap, so no menu state
            // carries over between rows.
            mAdapter.setOnChildClick { viewId, item, position ->
                if (viewId == com.cssq.ad.R.id.iv_more) {
                    // 弹出底部菜单
                    val dialog = MyBottomSheetDialog(requireContext())
                    val binding = MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))
                    val rv = binding.recyclerView
                    val adapter = MoreSheetAdapter()
                    rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    rv.adapter = adapter

                    // 查询收藏状态
                    RingtoneMenuHelper.queryIsCollected(requireContext() as AdBaseActivity<*, *>, item.id ?: "") { isCollected ->
                        adapter.setCollected(isCollected)
                        adapter.notifyDataSetChanged()
                    }

                    // 设置菜单数据
                    adapter.setList(
                        RingtoneMenuHelper.buildDefaultMenu()
                    )

                    adapter.setOnItemClickListener { sheetAdapter, _, index ->
                        val moreSheetBean = sheetAdapter.data[index] as MoreSheetBean
                        // The tapped row's nullable fields are copied with null turned into empty
                        // strings, and the original item is passed along as the last argument.
                        val model = RingtoneBean(
                            item.id ?: "",
                            item.audiourl ?: "",
                            item.imgurl ?: "",
                            item.title ?: "",
                            item.singer ?: "",
                            item.duration ?: "",
                            item.listencount ?: "",
                            item.aword ?: "",
                            false,
                            item
                        )
                        RingtoneMenuHelper.handleMoreSheetClick(
                            requireActivity() as AdBaseActivity<*, *>,
                            moreSheetBean,
                            model,
                            isCollected = adapter.isCollected()
                        )
                        // The sheet closes after every menu action, whatever handleMoreSheetClick
                        // does.
                        dialog.dismiss()
                    }
                    binding.ivClose.setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.setContentView(binding.root)
                    val window = dialog.window
                    if (window != null) {
                        //设置弹窗背景为透明。
                        val bottomSheet = window.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)
                        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
                    }

                    dialog.show()
                }
            }

        }
    }

    /**
     * Rebuilds the player queue from every row in mAdapter.data and opens PlayMusicActivity.
     * position picks the starting track in that queue, and item, which holds a ringtone id, goes
     * out as the ID extra with an empty string as fallback.
     */
    private fun playRingtones(item: String?, position: Int) {
        val playListBuilder = Playlist.Builder()
        mAdapter.data.forEach {
            val builder =
                MusicItem.Builder()
                    .setMusicId(it.id ?: "")
                    .setTitle(it.title ?: "")
                    .setArtist(it.singer ?: "")
                    .setAlbum(it.aword ?: "")
                    .setDuration(it.duration?.toIntOrNull() ?: 0)
                    .autoDuration()

            val musicItem =
                builder
                    .setPlayCount(it.listencount?.toIntOrNull() ?: 0)
                    .setUri(it.audiourl ?: "")
                    .setIconUri(it.imgurl ?: "")
                    .build()
            playListBuilder.append(musicItem)
        }
        val playList = playListBuilder.build()
        // The playlist, the start index and true go to the fragment's PlayerViewModel before the
        // play screen opens.
        playerViewModel.setPlaylist(playList, position, true)
        startActivity(
            Intent(
                requireContext(),
                PlayMusicActivity::class.java
            ).apply {
                putExtra("ID", item ?: "")
            }
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Kept so the list observer can call finishRefresh once the reload lands.
        this.refreshLayout = refreshLayout
        mViewModel.refreshList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Kept so the append observer can call finishLoadMore after the next page arrives.
        this.refreshLayout = refreshLayout
        mViewModel.nextPage()
    }

    override fun initDataObserver() {
        mViewModel.getBannerLiveData().observe(this) {
            //banner
            val myBannerImageAdapter = MyBannerImageAdapter(it)
            // The caption starts with the first item's group name in title marks and then follows
            // each page change through onPageSelected, which reads the same list by page index.
            mDataBinding.tvGroupName.text = "《${it[0].groupName}》"
            mDataBinding.banner.apply {
                // addBannerLifecycleObserver gets the context cast to MainActivity, tying the
                // banner to that activity's lifecycle.
                setAdapter(myBannerImageAdapter)
                    .addBannerLifecycleObserver(context as MainActivity)
                    .setIndicator(RectangleIndicator(context))
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        mDataBinding.tvGroupName.text = "《${it[position].groupName}》"
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

                // Every banner tap opens HotSingerActivity, whatever page is showing.
                myBannerImageAdapter.setOnBannerListener { _, _ ->
                    HotSingerActivity.startActivity(requireContext())
                }
            }
        }

        // Filling the titles selects the first title's id and loads its list, so this observer is
        // what starts the first ringtone list after lazyLoadData.
        mViewModel.getTitles().observe(this) {
            titleAdapter.setList(it)

            mViewModel.id = it[0].id.toString()
            mViewModel.refreshList()
        }

        mViewModel.getListLiveData().observe(this) { list ->
            if (list.isEmpty()) {
                val emptyBinding =
                    CommonEmptyLayoutBinding
                        .inflate(LayoutInflater.from(requireContext()))
                mAdapter.showEmptyView(emptyBinding.root)
            } else {
                mAdapter.removeEmptyView()
                mAdapter.setListData(list)
            }

            refreshLayout?.finishRefresh()
        }

        mViewModel.getAppendList().observe(this) {
            // Pages from nextPage are passed with true, unlike the full-list observer, and then
            // end the load-more animation.
            mAdapter.setListData(it, true)
            refreshLayout?.finishLoadMore()
        }
    }

    /**
     * Only the banner and the titles load here; the ringtone list waits for the titles observer.
     */
    override fun lazyLoadData() {
        mViewModel.loadBanner()
        mViewModel.loadTitle()
    }

    override fun handleTask(type: TaskType) {
        // Each handled type calls completeTask only from a dialog callback, so the chain waits
        // while that dialog is open; the interstitial types fall to the empty branch here.
        when (type) {
            TaskType.PRIVACY -> {
                // Once the user agrees, the shown flag is saved so later starts leave PRIVACY out,
                // the task completes, and then Tools.initPrivacy runs with the application.
                PrivacyDialogHelper.showPrivacyDialog(requireActivity() as AdBaseActivity<*, *>, true) {
                    MMKVUtil.save("has_show_agreement", true)
                    TaskChainManager.completeTask(requireActivity(), type)
                    Tools.initPrivacy(requireActivity().application)
                }
            }

            // Choice 1 stores the benefit flag as true only after a rewarded video pays out;
            // choice 2 completes the task after a reward but stores false; any other choice stores
            // false and completes at once. A failed video stores false and leaves the dialog open
            // with the task still pending.
            TaskType.CUSTOM_1 -> {
                val memberBenefitsDialog = MemberBenefitsDialog(requireActivity())
                memberBenefitsDialog.setOnOptionClickListener { choice ->
                    when (choice) {
                        1 -> {
                            (context as AdBaseActivity<*, *>).startRewardVideoAD(
                                onReward = {
                                    MMKVUtil.save("is_receive_member_benefit", true)
                                    TaskChainManager.completeTask(requireActivity(), type)
                                    memberBenefitsDialog.dismiss()
                                    ToastUtil.showShort("会员权益领取成功")
                                },
                                onFail = {
                                    MMKVUtil.save("is_receive_member_benefit", false)
                                }
                            )
                        }

                        2 -> {
                            (context as AdBaseActivity<*, *>).startRewardVideoAD(
                                onReward = {
                                    MMKVUtil.save("is_receive_member_benefit", false)
                                    TaskChainManager.completeTask(requireActivity(), type)
                                    memberBenefitsDialog.dismiss()
                                },
                                onFail = {
                                    MMKVUtil.save("is_receive_member_benefit", false)
                                }
                            )
                        }

                        else -> {
                            MMKVUtil.save("is_receive_member_benefit", false)
                            TaskChainManager.completeTask(requireActivity(), type)
                            memberBenefitsDialog.dismiss()
                        }
                    }
                }
                memberBenefitsDialog.show(requireActivity().supportFragmentManager, "memberBenefits")
            }

            // The chain ends with the teenage-mode dialog, which is completed from its callback.
            TaskType.CUSTOM_2 -> {
                TeenageModeManager.showTeenageDialog(requireActivity()) {
                    TaskChainManager.completeTask(requireActivity(), type)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Usage timing and the limit check start only after the whole chain has completed.
     */
    override fun onTaskChainFinished() {
        TeenageModeManager.startUsageTimer()
        TeenageModeManager.checkLimit()
    }

    override fun onDialogViewCreated(viewLayout: View, dialogFragment: DialogFragment) {

    }
}

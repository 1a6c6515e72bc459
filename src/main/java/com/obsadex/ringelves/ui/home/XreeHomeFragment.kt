/*
 * Shows the home screen, a list that combines a banner, two fixed tabs, a title row and a paged
 * ringtone list, and fills it only once both the banner and the first song page have arrived.
 * Pull-to-refresh reloads page one, and load-more appends further pages to both the adapter and
 * the kept song list. When scrolling settles, the visible item range is reported to the adapter
 * for ads, but only if the range holds for one second. Creating the view also starts a chain of
 * startup tasks, and this fragment answers its dialog steps through handleTask. Tapping a song
 * builds a playlist from every loaded song and opens the player.
 */
package com.obsadex.ringelves.ui.home

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.adapter.MainAdapter
import com.obsadex.ringelves.databinding.FragmentHomeXreeBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.repository.bean.FreeBannerBean
import com.obsadex.ringelves.repository.bean.HomeTabBean
import com.obsadex.ringelves.repository.bean.HomeTabResp
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.repository.bean.SongListBean
import com.obsadex.ringelves.repository.bean.TitleBean
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.dialog.MemberBenefitsDialog
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.obsadex.ringelves.ui.search.SearchActivity
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.obsadex.ringelves.view.decoration.GridDividerItemDecoration
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cssq.startover_lib.taskchain.TaskChainManager
import com.cssq.startover_lib.taskchain.TaskType
import com.cssq.tools.Tools
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.AppStatus
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.TaskListener

class XreeHomeFragment : AdBaseLazyFragment<RankingViewModel, FragmentHomeXreeBinding>(), TaskListener {

    /**
     * Assigned in initView; the observers below call it, so it must be set before any of them
     * deliver data.
     */
    private lateinit var mainAdapter: MainAdapter
    /**
     * The banner and song list hold the latest responses, and the home list is built only when
     * both are non-empty.
     */
    private var banner: FreeBannerBean? = null
    private var songList: SongListBean? = null
    /**
     * Is 1 after a refresh and goes up by one for each load-more request.
     */
    private var page: Int = 1

    /**
     * Scoped to this fragment and bound to playback in initVar.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    /**
     * A value of -1 means no visible range is waiting to be reported.
     */
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1

    override fun getLayoutId(): Int = R.layout.fragment_home_xree

    override fun lazyLoadData() {}

    companion object {
        fun newInstance(): XreeHomeFragment = XreeHomeFragment()
    }

    override fun initDataObserver() {
        playerViewModel.playingMusicItem.observe(this) {
        }
        mViewModel.getBanner().observe(this) {
            banner = it
            // Whichever response arrives second fills the adapter; for example, if songs arrive
            // first, nothing is shown until the banner arrives.
            if (songList?.data?.isNotEmpty() == true && !banner!!.isEmpty()) {
                mainAdapter.setHomeData(
                    banner,
                    HomeTabResp(mutableListOf(HomeTabBean(1), HomeTabBean(2))),
                    TitleBean("精选铃声", "#252525"),
                    songList
                )
            }
        }
        mViewModel.getFreeHomeRingsRank().observe(this) {
            songList = it
            // Same condition as the banner observer, but null-safe on the banner.
            if (songList?.data?.isNotEmpty() == true && banner?.isNotEmpty() == true) {
                mainAdapter.setHomeData(
                    banner,
                    HomeTabResp(mutableListOf(HomeTabBean(1), HomeTabBean(2))),
                    TitleBean("精选铃声", "#252525"),
                    songList
                )
            }
            // The refresh indicator is closed even when the list was not filled.
            mDataBinding.refreshLayout.finishRefresh(true)
        }
        mViewModel.getFreeHomeRingsRankMore().observe(this) {
            // Adds the new page to the kept list so playSong's playlist covers every loaded page;
            // a page with null data adds nothing.
            songList?.data?.addAll(it.data ?: ArrayList())
            mainAdapter.appendSongs(it)
            mDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun initVar() {
        super.initVar()
        PlayerBinder.bind(requireContext(), playerViewModel)
        runStartupTasks()
    }

    private fun runStartupTasks() {
        // Builds the task order from two flags; for example, a non-teenage first launch gives
        // INTERSTITIAL_1, CUSTOM_1, INTERSTITIAL_2, PRIVACY, CUSTOM_2, and a teenage first launch
        // gives INTERSTITIAL_1, PRIVACY, INTERSTITIAL_3, CUSTOM_2.
        val isTeenage = AppStatus.isTeenageMode()
        val hasShowAgreement = MMKVUtil.get("has_show_agreement", false)
        MMKVUtil.get("is_accept_interstitial", false) as Boolean
        val taskList: MutableList<TaskType> = mutableListOf()
        taskList.add(TaskType.INTERSTITIAL_1)
        if (!isTeenage) {
            taskList.add(TaskType.CUSTOM_1)
            taskList.add(TaskType.INTERSTITIAL_2)
        }
        if (!hasShowAgreement) {
            taskList.add(TaskType.PRIVACY)
            if (isTeenage) {
                taskList.add(TaskType.INTERSTITIAL_3)
            }
        }
        taskList.add(TaskType.CUSTOM_2)
        // The chain is given its tasks and this listener before it is started.
        TaskChainManager.init(requireActivity(), taskList, this)
        TaskChainManager.start(requireActivity())
    }

    override fun initView() {
        // The status bar is made transparent with dark icons, and the search bar is moved down
        // below it.
        mDataBinding.searchBar.let { ImmersionBar.with(this@XreeHomeFragment).transparentStatusBar().statusBarDarkFont(true).titleBarMarginTop(it).init() }

        mDataBinding.searchBar.setOnClickListener { v ->
            SearchActivity.start(requireContext())
        }


        mainAdapter = MainAdapter(requireActivity(), this)
        mDataBinding.recyclerView.adapter = mainAdapter
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        var lastVisibleItemPos = -1
                        var firstVisibleItemPos = -1
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager != null) {
                            if (layoutManager is LinearLayoutManager) {
                                firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                                lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                                // Every idle event records its range, so a check still pending
                                // from an earlier stop no longer matches and only the last
                                // settled range is reported.
                                firstVisiblePosition = firstVisibleItemPos
                                lastVisiblePosition = lastVisibleItemPos
                            }
                        }
                        // Only act if the visible range is unchanged after the delay
                        mDataBinding.recyclerView.postDelayed({
                            // The captured positions are compared with the fields after one
                            // second; if a later idle event changed the fields, or a check for the
                            // same range already reported and reset them, the range is treated as
                            // unsettled and no update is sent.
                            if (firstVisibleItemPos == firstVisiblePosition && lastVisibleItemPos == lastVisiblePosition) {
                                mainAdapter.refreshAdRange(true, firstVisibleItemPos, lastVisibleItemPos)
                                // Reset once reported, so the same range is reported only once.
                                firstVisiblePosition = -1
                                lastVisiblePosition = -1
                            }
                        }, 1000)
                    }

                    // A drag reports no range, only the false flag.
                    RecyclerView.SCROLL_STATE_DRAGGING -> mainAdapter.refreshAdRange(false)
                }
            }
        })
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            // The page number goes up before the request is made.
            page += 1
            mViewModel.loadFreeHomeRingsRankMore(page)
        }
        mDataBinding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 keeps later load-more requests counting from the first page.
            page = 1
            mViewModel.loadFreeHomeRingsRank()
        }
    }

    /**
     * Builds the playlist from every loaded song, dropping items that are equal, and fills missing
     * text with empty strings and missing or non-numeric counts with 0 (a duration of "abc"
     * becomes 0). The position is passed to the player together with the playlist, and then the
     * player screen opens with the tapped item's id.
     */
    fun playSong(position: Int, item: RingGetRingInfoDataBean) {
        val builder = Playlist.Builder()
        songList?.data?.stream()?.distinct()?.forEach { bean: RingGetRingInfoDataBean ->
            builder.append(
                MusicItem.Builder()
                    .setMusicId(bean.id ?: "")
                    .setTitle(bean.title ?: "")
                    .setArtist(bean.singer ?: "")
                    .setAlbum(bean.aword ?: "")
                    .setDuration(bean.duration?.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(bean.listencount?.toIntOrNull() ?: 0)
                    .setUri(bean.audiourl ?: "")
                    .setIconUri(bean.imgurl ?: "")
                    .build()
            )
        }
        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, position, true)

        startActivity(Intent(requireContext(), PlayMusicActivity::class.java).apply {
            putExtra("ID", item.id)
        })
    }

    /**
     * Requests the banner and the first song page; both results come back through the observers in
     * initDataObserver.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.apply {
            loadBanner()
            loadFreeHomeRingsRank()
        }
    }

    /**
     * Only CUSTOM_1, CUSTOM_2 and PRIVACY are handled here; any other task type does nothing in
     * this method.
     */
    override fun handleTask(taskType: TaskType) {
        when (taskType) {
            TaskType.CUSTOM_1 -> {
                val dialog = MemberBenefitsDialog(requireActivity())
                dialog.setOnOptionClickListener {
                    when (it) {
                        // A reward video is shown; when it is dismissed, the benefit flag is saved
                        // as true, the task is completed and the dialog closes. If the ad fails,
                        // the dialog stays open and the task is not completed.
                        1 -> {
                            (getContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                                onADDismiss = {
                                    MMKVUtil.save("is_receive_member_benefit", true)
                                    TaskChainManager.completeTask(requireActivity(), taskType)
                                    dialog.dismiss()
                                    ToastUtil.showShort("会员权益领取成功")
                                },
                                onADFailed = {
                                    MMKVUtil.save("is_receive_member_benefit", false)
                                }
                            )
                        }
                        // Same flow as option 1, but the flag is saved as false and no toast is
                        // shown.
                        2 -> {
                            (getContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                                onADDismiss = {
                                    MMKVUtil.save("is_receive_member_benefit", false)
                                    TaskChainManager.completeTask(requireActivity(), taskType)
                                    dialog.dismiss()
                                },
                                onADFailed = {
                                    MMKVUtil.save("is_receive_member_benefit", false)
                                }
                            )

                        }
                        else -> {
                            // Any other option completes the task at once with the flag false and
                            // no ad.
                            MMKVUtil.save("is_receive_member_benefit", false)
                            TaskChainManager.completeTask(requireActivity(), taskType)
                            dialog.dismiss()
                        }
                    }
                }
                // The task stays open until one of the option paths above calls completeTask.
                dialog.show(requireActivity().supportFragmentManager, "memberBenefits")
            }

            TaskType.CUSTOM_2 -> {
                // The task is completed from the dialog's callback.
                TeenageModeManager.showTeenageDialog(requireActivity()) {
                    TaskChainManager.completeTask(requireActivity(), taskType)
                }
            }

            TaskType.PRIVACY -> {
                PrivacyDialogHelper.showPrivacyDialog(
                    requireActivity() as AdBaseActivity<*, *>, true
                ) {
                    // Saving this flag makes runStartupTasks leave out PRIVACY on later launches.
                    MMKVUtil.save("has_show_agreement", true)
                    TaskChainManager.completeTask(requireActivity(), taskType)
                    // Privacy initialisation runs after the task is reported complete.
                    Tools.initPrivacy(requireActivity().application)
                }
            }

            else -> {}
        }
    }

    /**
     * Opens a four-column action menu for one ringtone; the position argument is not used here.
     */
    fun showMoreSheet(data: RingtoneBean, position: Int) {
        val dialog = MyBottomSheetDialog(requireContext())
        val dialogBinding = MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))

        val adapter = MoreSheetAdapter()

        dialogBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        // The freshly inflated list has no decorations, so the divider is added exactly once.
        if (dialogBinding.recyclerView.itemDecorationCount == 0) {
            dialogBinding.recyclerView.addItemDecoration(
                GridDividerItemDecoration(4, DimenUtils.dpToPx(10), DimenUtils.dpToPx(0))
            )
        }
        dialogBinding.recyclerView.adapter = adapter

        // The collected state comes from a callback and may arrive after the list is set, so the
        // adapter is fully refreshed when it does.
        RingtoneMenuHelper.queryIsCollected(requireContext() as AdBaseActivity<*, *>, data.id) { isCollected ->
            adapter.setCollected(isCollected)
            adapter.notifyDataSetChanged()
        }
        adapter.setList(RingtoneMenuHelper.buildRingMenu())

        // Inside this listener, position is the menu item's position, not the ringtone's; the
        // collected state is read at click time, so it reflects the latest callback.
        adapter.setOnItemClickListener { sheetAdapter, view, position ->
            val bean = sheetAdapter.data[position] as MoreSheetBean
            RingtoneMenuHelper.handleMoreSheetClick(
                requireActivity() as AdBaseActivity<*, *>,
                moreSheetBean = bean,
                ringtoneBean = data,
                isCollected = adapter.isCollected()
            )
            dialog.dismiss()
        }
        dialogBinding.ivClose.setOnClickListener { v ->
            dialog.dismiss()
        }
        dialog.setContentView(dialogBinding.root)
        // Clears the bottom-sheet container background so only the content's own background shows.
        dialog.window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }

    override fun onDialogViewCreated(viewLayout: View, dialogFragment: DialogFragment) {}

    /**
     * The teenage usage timer and limit check start only after the whole startup chain has
     * finished.
     */
    override fun onTaskChainFinished() {
        TeenageModeManager.startUsageTimer()
        TeenageModeManager.checkLimit()
    }

    override fun onTaskChainCancelled() {}

}

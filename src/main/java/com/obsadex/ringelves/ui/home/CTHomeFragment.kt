/*
 * Builds the home screen that lists the user's ring sheets and shortcuts to recent, favorite,
 * local and ranked rings, and runs a chain of startup dialogs and ads. initVar binds the player
 * and then builds a TaskType list that TaskChainManager walks in order. The manager calls back
 * into handleTask for each step, and each step must call completeTask to advance. Data flows from
 * RankingViewModel and EditorSongSheetActivityViewModel LiveData into the adapter and count
 * labels, and onResume reloads it every time the screen returns.
 */
package com.obsadex.ringelves.ui.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.databinding.FragmentHomeCtBinding
import com.obsadex.ringelves.dialog.SheetPopupMenu
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.classify.RankDetailActivity
import com.obsadex.ringelves.ui.dialog.MemberBenefitsDialog
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.FavoriteActivity
import com.obsadex.ringelves.ui.mine.activity.LocalityBillActivity
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.obsadex.ringelves.ui.mine.activity.SongSheetActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.obsadex.ringelves.ui.mine.adapter.BellListAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.EditorSongSheetActivityViewModel
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cssq.startover_lib.taskchain.TaskChainManager
import com.cssq.startover_lib.taskchain.TaskType
import com.cssq.tools.Tools
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder
import unnamed.TaskListener
import unnamed.UserManager
import unnamed.visible

/**
 * Acts as the TaskListener for the startup chain, so handleTask, onTaskChainFinished and
 * onTaskChainCancelled are driven by TaskChainManager rather than by the fragment lifecycle.
 */
class CTHomeFragment : AdBaseLazyFragment<RankingViewModel,FragmentHomeCtBinding>(),TaskListener {
  override fun getLayoutId() = R.layout.fragment_home_ct

  private val bellListAdapter: BellListAdapter by lazy {
    BellListAdapter()
  }

  /**
   * Scoped to this fragment, so rename and delete results observed below come from the same
   * instance that setSheetId configured.
   */
  private val editorSongSheetViewModel by lazy {
    ViewModelProvider(this).get(EditorSongSheetActivityViewModel::class.java)
  }


  companion object {

    fun newInstance(): CTHomeFragment {
      return CTHomeFragment()
    }
  }

  private val playerViewModel by lazy {
    ViewModelProvider(this).get(PlayerViewModel::class.java)
  }

  private var lastPosition = -1
  private var currentPosition = -1


  /**
   * Worked case, first launch with every stored flag false: INTERSTITIAL_1, CUSTOM_1,
   * INTERSTITIAL_2, PRIVACY, CUSTOM_2. With is_receive_member_benefit true but has_show_agreement
   * false: INTERSTITIAL_1, PRIVACY, INTERSTITIAL_3, CUSTOM_2.
   */
  private fun runStartupTasks() {
    val isAcceptAgreement = MMKVUtil.get("is_receive_member_benefit", false) as Boolean
    val hasShowAgreement =
      MMKVUtil.get("has_show_agreement", false)
    val interstitialOnAppStart =
      MMKVUtil.get("is_accept_interstitial", false)

    val tasks = mutableListOf<TaskType>()

    // Added unconditionally, so it is always the first task; CUSTOM_2 is likewise always last.
    tasks.add(TaskType.INTERSTITIAL_1)

    if (!isAcceptAgreement) {
      tasks.add(TaskType.CUSTOM_1) // 显示付费会员权益任务
      tasks.add(TaskType.INTERSTITIAL_2) // 显示插屏广告任务
    }

    if (!hasShowAgreement) {
      tasks.add(TaskType.PRIVACY)
      if (isAcceptAgreement) {
        tasks.add(TaskType.INTERSTITIAL_3)
      }
    }
    tasks.add(TaskType.CUSTOM_2)
    // Tasks run in list order; each one must call completeTask before the chain moves on, so a
    // handler that never finishes stalls every later task.
    TaskChainManager.init(
      requireActivity(),
      tasks,
      this
    )
    TaskChainManager.start(
      requireActivity()
    )
  }

  /**
   * TaskTypes not matched here, including the INTERSTITIAL ones, take no action in this method.
   */
  override fun handleTask(taskType: TaskType) {
    when (taskType) {
      TaskType.PRIVACY -> {
        PrivacyDialogHelper.showPrivacyDialog(requireActivity() as AdBaseActivity<*, *>, true) {
          // The flag is saved before completing, so later launches leave PRIVACY out of the list
          // built in runStartupTasks; Tools.initPrivacy runs only after the user has gone through
          // the dialog.
          MMKVUtil.save("has_show_agreement", true)
          TaskChainManager.completeTask(
            requireActivity(),
            taskType
          )
          Tools.initPrivacy(requireActivity().application)
        }
      }

      //会员权益
      TaskType.CUSTOM_1 -> {
        val dialog = MemberBenefitsDialog(requireActivity())
        dialog.setOnOptionClickListener { way ->
          when (way) {
            // Option 1 only opens VipActivity or LoginActivity depending on login state; it
            // neither dismisses the dialog nor completes the task.
            1 -> {
              if (UserManager.isLoggedIn()) {
                startActivity(
                  Intent(
                    requireContext(),
                    VipActivity::class.java
                  )
                )
              } else {
                startActivity(
                  Intent(
                    requireContext(),
                    LoginActivity::class.java
                  )
                )
              }
            }

            // The task completes and the dialog closes only in onSuccess; onError saves the flag
            // but leaves the dialog and the task where they were.
            2 -> {
              (context as AdBaseActivity<*, *>).startRewardVideoAD(onSuccess = {
                MMKVUtil.save("is_receive_member_benefit", false)
                TaskChainManager.completeTask(
                  requireActivity(),
                  taskType
                )
                dialog.dismiss()
              },onError = {
                MMKVUtil.save("is_receive_member_benefit", false)
              })
            }

            else -> {
              MMKVUtil.save("is_receive_member_benefit", false)
              TaskChainManager.completeTask(
                requireActivity(),
                taskType
              )
              dialog.dismiss()
            }
          }
        }
        dialog.show(requireActivity().supportFragmentManager, "memberBenefits")
      }
      TaskType.CUSTOM_2 -> {
        // The callback finishes CUSTOM_2 as the last task, which leads to onTaskChainFinished.
        TeenageModeManager.showTeenageDialog(requireActivity()) {
          TaskChainManager.completeTask(
            requireActivity(),
            taskType
          )
        }
      }

      else -> {

      }
    }
  }

  override fun onDialogViewCreated(viewLayout: View, dialogFragment: DialogFragment) {

  }

  /**
   * Runs once CUSTOM_2 completes, so the usage timer and limit check start only after every
   * startup dialog has been handled.
   */
  override fun onTaskChainFinished() {
    TeenageModeManager.startUsageTimer()
    TeenageModeManager.checkLimit()
  }

  override fun onTaskChainCancelled() {
  }

  override fun initVar() {
    super.initVar()
    // Binds the player before the task chain starts, so playback state is connected even while
    // startup dialogs are showing.
    PlayerBinder.bind(requireContext(), playerViewModel)
    runStartupTasks()
  }

  fun showCreateSongSheet() {
    // The isResumed check ignores calls made while the fragment is not in front; logged-out users
    // are sent to LoginActivity instead of getting the create dialog.
    if (isResumed) {
      if (UserManager.isLoggedIn()) {
        PrivacyDialogHelper.showCreateSongSheetDialog(requireActivity() as AdBaseActivity<*, *>) {
          mViewModel.createRing(it)
        }
      } else {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
      }
    }
  }

  override fun initView() {
    ImmersionBar.with(this).transparentStatusBar().titleBarMarginTop(mDataBinding.llTop)
      .statusBarDarkFont(false).init()
    mDataBinding.slAdd.clickDelay {
      showCreateSongSheet()
    }

    mDataBinding.rvSongSheet.layoutManager = LinearLayoutManager(requireContext())
    mDataBinding.rvSongSheet.adapter = bellListAdapter
    bellListAdapter.setOnItemClickListener { adapter, view, position ->
      val item = adapter.data[position] as RingBillBean
      SongSheetActivity.startActivity(
        requireContext(),
        item.id.orEmpty(),
        item.sheet_name ?: "",
        item.cover_img ?: "",
        item.desc ?: "",
        item.ring_sheet_items_count ?: ""
      )
    }
    // The adapter sends child clicks only for registered ids, so without this the iv_all menu
    // listener below would never fire.
    bellListAdapter.addChildClickViewIds(com.cssq.tools.R.id.iv_all)
    bellListAdapter.setOnItemChildClickListener { _, view, position ->
      val item = bellListAdapter.data[position]
      // Setting the sheet id before the menu opens makes the later renameSheet or deleteSheet
      // calls act on the tapped row.
      editorSongSheetViewModel.setSheetId(item.id.orEmpty())
      when (view.id) {
        com.cssq.tools.R.id.iv_all -> {
          val sheetPopupMenu = SheetPopupMenu(
            view,
            {
              // Rename goes through only on confirm; the result arrives through renameResult,
              // observed in initDataObserver.
              PrivacyDialogHelper.showEditNameDialog(requireActivity()) { confirmed, name ->
                if (confirmed) {
                  editorSongSheetViewModel.renameSheet(name)
                }
              }
            },
            {
              PrivacyDialogHelper.showDeleteDialog(requireActivity()) { confirmed ->
                if (confirmed) {
                  editorSongSheetViewModel.deleteSheet()
                }
              }
            }
          )
          sheetPopupMenu.showAtAnchor()
        }
      }
    }
    mDataBinding.llRecent.clickDelay {
      startActivity(Intent(requireContext(), RecentlyRingActivity::class.java))
    }
    mDataBinding.llFavorite.setOnClickListener {
      startActivity(Intent(requireContext(), FavoriteActivity::class.java))
    }
    mDataBinding.llLocalRing.clickDelay {
      LocalityBillActivity.start(requireActivity())
    }
    mDataBinding.ivHotSong.clickDelay {
      // Each shortcut passes a fixed rank id to RankDetailActivity; the ids used are 1, 2, 3, 4, 6
      // and 7.
      RankDetailActivity.startActivity(requireContext(),1)
    }
    mDataBinding.ivNewSong.clickDelay {
      RankDetailActivity.startActivity(requireContext(), 2)
    }
    mDataBinding.ivSoaringList.clickDelay {
      RankDetailActivity.startActivity(requireContext(), 3)
    }
    mDataBinding.ivIncomingCall.clickDelay {
      RankDetailActivity.startActivity(requireContext(), 4)
    }
    mDataBinding.ivTextMessage.clickDelay {
      RankDetailActivity.startActivity(requireContext(), 6)
    }
    mDataBinding.ivAlarmClock.clickDelay {
      RankDetailActivity.startActivity(requireContext(), 7)
    }

  }

  override fun lazyLoadData() {
    // Loads the feed ad once on the fragment's lazy first load, into the same container that
    // onAddAdStartFeedEvent checks.
    adStartFeed(mDataBinding.adView)
  }

  override fun initDataObserver() {
    mViewModel.getLocalRingCount().observe(this) {
      mDataBinding.tvLocalCount.text = "共${it}首"
    }
    // Sheets of type CREATE are dropped before they reach the adapter, so the list only shows the
    // remaining types.
    mViewModel.getRingBills().observe(this) {
      val data = ArrayList<RingBillBean>()
      for (item in it) {
        if (item.type != RingBillTypeEnum.CREATE) {
          data.add(item)
        }
      }
      bellListAdapter.setList(data)
    }
    mViewModel.getRecentlyRingCount().observe(this) {
      mDataBinding.tvRecentCount.text = "共${it}首"
    }
    mViewModel.getCenterInfo().observe(this) {
      // A null or non-numeric count parses as 0; for example, ring "12" with video null shows a
      // total of 12.
      val ringCount = it.ringCollectCounts?.toIntOrNull() ?: 0
      val videoCount = it.videoCollectCounts?.toIntOrNull() ?: 0
      mDataBinding.tvCollectCount.text = "共${ringCount + videoCount}首"
    }
    // Both rename and delete reload the sheet list, so the adapter is refreshed through the
    // getRingBills observer above.
    editorSongSheetViewModel.renameResult.observe(this) {
        mViewModel.loadRingBill()
        ToastUtil.showShort("修改成功")
    }
    editorSongSheetViewModel.deleteResult.observe(this) {
      ToastUtil.showLong("删除成功")
      mViewModel.loadRingBill()
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
    // The child-count check means an ad is added only into an empty container, so repeated events
    // do not stack several feed ads.
    ProjectConfig.removeAdFeed = false
    view?.let {
      val adContainer = it.findViewById<ViewGroup>(com.cssq.tools.R.id.ad_view)
      adContainer?.let {
        if (it.childCount < 1) {
          (context as AdBaseActivity<*, *>).adStartFeed(it)
          it.visible()
        }
      }
    }
  }

  /**
   * The banner and free rank load through the base class's data-load path, while sheet and count
   * data reload in onResume.
   */
  override fun loadData() {
    super.loadData()
    mViewModel.loadBanner()
    mViewModel.loadFreeHomeRingsRank()

  }

  override fun onResume() {
    super.onResume()
    // These reloads run on every resume, so counts and sheets changed in other activities show up
    // when the user returns.
    mViewModel.loadRingBill()
    mViewModel.loadInfo()
    mViewModel.loadRecentlyRing()
    mViewModel.loadLocalRingCount(requireContext())
  }
}

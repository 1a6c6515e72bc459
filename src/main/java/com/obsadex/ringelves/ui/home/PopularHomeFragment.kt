/*
 * Shows the home popular-rings ranking list with a native feed ad, and runs an ordered startup
 * chain of interstitials, a member-benefits dialog, a privacy dialog and a teenage-mode dialog.
 * The chain is built once in initVar and run by TaskChainManager, which calls back into handleTask
 * for each custom or privacy step. Each of those steps advances the chain only by calling
 * completeTask. Ranking data comes from the ViewModel's LiveData, which the observer pushes into
 * the adapter once loadData has asked for it.
 */
package com.obsadex.ringelves.ui.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.databinding.FragmentHomePopularBinding
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.classify.RankDetailActivity
import com.obsadex.ringelves.ui.dialog.MemberBenefitsDialog
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.obsadex.ringelves.ui.ranking.adapter.RankingTypeAdapter
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.obsadex.ringelves.ui.search.SearchActivity
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.util.MMKVUtil
import com.cssq.startover_lib.taskchain.TaskChainManager
import com.cssq.startover_lib.taskchain.TaskType
import com.cssq.tools.Tools
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import unnamed.TaskListener
import unnamed.UserManager

/**
 * Implements TaskListener so the task chain can hand its dialog steps and finish or cancel events
 * back to this fragment.
 */
class PopularHomeFragment : AdBaseLazyFragment<RankingViewModel, FragmentHomePopularBinding>(),
    TaskListener {

    // 伴生对象用于创建实例
    companion object {
        fun newInstance(): PopularHomeFragment {
            return PopularHomeFragment()
        }
    }

    /**
     * Created in initView; the observer uses safe calls, so updates that arrive while this is
     * still null are dropped.
     */
    private var rankingAdapter: RankingTypeAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_popular
    }

    /**
     * 组装启动任务链（插屏、会员权益、隐私协议、青少年模式）并开始执行
     */
    private fun showAgreementAndTasks() {
        // When false, the member-benefits step and its interstitial are queued on every run.
        val isAccepted = MMKVUtil.get("is_receive_member_benefit", false) as Boolean
        var hasShowAgreement = MMKVUtil.get<Boolean>("has_show_agreement", false)
        // A value saved under this key with another type throws here. The flag is read but never
        // used below.
        var isAcceptInterstitial = MMKVUtil.get("is_accept_interstitial", false)
        //插屏广告
        val taskList = mutableListOf<TaskType>()
        // Example orders: with both flags false the chain is INTERSTITIAL_1, CUSTOM_1,
        // INTERSTITIAL_2, PRIVACY, CUSTOM_2; with benefits accepted but no agreement shown it is
        // INTERSTITIAL_1, PRIVACY, INTERSTITIAL_3, CUSTOM_2; with both true it is INTERSTITIAL_1,
        // CUSTOM_2.
        taskList.add(TaskType.INTERSTITIAL_1)
        if (!isAccepted) {
            taskList.add(TaskType.CUSTOM_1)
            taskList.add(TaskType.INTERSTITIAL_2)
        }
        if (!hasShowAgreement) {
            taskList.add(TaskType.PRIVACY)
            // INTERSTITIAL_3 is added only when INTERSTITIAL_2 was left out, so at most one of
            // them follows the earlier steps.
            if (isAccepted) {
                taskList.add(TaskType.INTERSTITIAL_3)
            }
        }
        // The teenage-mode step is always queued last, whatever the flags.
        taskList.add(TaskType.CUSTOM_2)
        // The fragment registers itself as the callback, so handleTask receives the custom and
        // privacy steps and must call completeTask for each one.
        TaskChainManager.init(requireActivity(), taskList, this)
        // start runs the list passed to init just above, so init must come first.
        TaskChainManager.start(requireActivity())
    }

    /**
     * 初始化数据观察者，用于观察和响应ViewModel中数据的变化
     * 当数据发生变化时，更新UI并根据数据状态进行相应的处理
     */
    override fun initDataObserver() {
        // 观察热铃首页排行数据
        mViewModel.getHomeRingsRank().observe(this) {
            // 如果数据为空，则设置空数据视图
            if (it.isEmpty()) {
                rankingAdapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                // 如果有数据，则移除空视图
                rankingAdapter?.removeEmptyView()
            }
            // 设置适配器的数据列表
            rankingAdapter?.setList(it)
        }
    }

    override fun initVar() {
        super.initVar()
        // The task chain is assembled and started from here, each time the base class calls
        // initVar.
        showAgreementAndTasks()
    }

    override fun initView() {
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        mDataBinding.let { binding ->
            binding.searchBar.setOnClickListener {
                // 搜索按钮点击
                SearchActivity.start(requireContext())
            }
            binding.recyclerView.let { rv ->
                rv.layoutManager = LinearLayoutManager(requireContext())
                // Item clicks do nothing; only banner clicks navigate, passing the clicked entry's
                // type to the detail screen.
                rankingAdapter = RankingTypeAdapter(
                    onItemClick = { _, _, _ -> },
                    onBannerClick = { list, position ->
                        list[position].let { data ->
                            RankDetailActivity.startActivity(requireContext(), data.type)
                        }
                    }
                )
                rv.adapter = rankingAdapter
            }
        }
    }

    override fun lazyLoadData() {
        // The feed ad is requested only while the fragment is visible.
        if (isFragmentVisible()) {
            adStartFeed(mDataBinding.ad) // 加载原生feed流广告
        }
    }

    override fun loadData() {
        super.loadData()
        // Triggers the load whose result reaches the getHomeRingsRank observer.
        mViewModel.loadHomeRingsRank()
    }

    /**
     * 处理不同类型的任务
     * @param type 任务类型
     */
    override fun handleTask(type: TaskType) {
        // Only PRIVACY, CUSTOM_1 and CUSTOM_2 are handled here; any other type falls to the empty
        // branch.
        when (type) {
            TaskType.PRIVACY -> {
                // 显示隐私协议弹窗
                PrivacyDialogHelper.showPrivacyDialog(requireActivity() as AdBaseActivity<*, *>, true) {
                    // The flag is saved before the chain advances, so later runs skip the PRIVACY
                    // step. Tools.initPrivacy runs only after the user has gone through the
                    // dialog.
                    MMKVUtil.save("has_show_agreement", true)
                    TaskChainManager.completeTask(requireActivity(), type)
                    Tools.initPrivacy(requireActivity().application)
                }
            }

            TaskType.CUSTOM_1 -> {
                val memberBenefitsDialog = MemberBenefitsDialog(requireActivity())
                memberBenefitsDialog.setOnOptionClickListener {
                    // Option 1 opens VIP or login without completing the task, so the chain waits.
                    // Every branch that saves writes false, so the benefits step is queued again
                    // on later runs.
                    when (it) {
                        1 -> {
                            if (UserManager.isLoggedIn()) {
                                startActivity(Intent(requireContext(), VipActivity::class.java))
                            } else {
                                startActivity(Intent(requireContext(), LoginActivity::class.java))
                            }
                        }

                        // Only closing the rewarded ad completes the task and dismisses the
                        // dialog; a skip saves the flag but leaves the chain waiting.
                        2 -> {
                            (context as AdBaseActivity<*, *>).startRewardVideoAD(
                                onAdClose = {
                                    MMKVUtil.save("is_receive_member_benefit", false)
                                    TaskChainManager.completeTask(requireActivity(), type)
                                    memberBenefitsDialog.dismiss()
                                },
                                onSkip = {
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

            TaskType.CUSTOM_2 -> {
                // The chain reaches onTaskChainFinished only after this dialog's callback
                // completes the last step.
                TeenageModeManager.showTeenageDialog(requireActivity()) {
                    TaskChainManager.completeTask(requireActivity(), type)
                }
            }

            else -> {

            }
        }
    }

    /**
     * 检查青少年模式
     */
    override fun onTaskChainFinished() {
        // The usage timer starts only after every startup step has completed, and the limit is
        // checked right after.
        TeenageModeManager.startUsageTimer()
        TeenageModeManager.checkLimit()
    }

    /**
     * A cancelled chain starts no usage timer and runs no limit check.
     */
    override fun onTaskChainCancelled() {
    }

    override fun onDialogViewCreated(viewLayout: View, dialogFragment: DialogFragment) {

    }

}

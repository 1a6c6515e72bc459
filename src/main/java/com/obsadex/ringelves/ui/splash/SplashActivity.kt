/*
 * Cold-launch splash screen: it styles the loading tip, starts a looping progress animation, and
 * registers itself with StartoverManager, which drives the rest through the callback methods.
 * showAgreement shows one of two privacy dialogs. Accepting one stores a flag and tells
 * StartoverManager and Tools. onReady checks the network. Without a network it shows a loading
 * dialog and polls every 200 ms on a Timer. Once a connection is found, the cold-launch splash
 * starts after 500 ms. Its callback opens MainActivity, directly for logged-in users and otherwise
 * after a startup request whose failure shows a server-busy toast. onDestroy cancels pending
 * posts, the timer and dialogs, and releases StartoverManager.
 */
package com.obsadex.ringelves.ui.splash

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivitySplashBinding
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.util.EventTracker
import com.obsadex.ringelves.util.NetworkChecker
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.cssq.startover_lib.StartoverManager
import com.cssq.tools.Tools
import com.xnxzm.xreeringtone.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PrivacyDialogConfig
import unnamed.StartoverCallback
import unnamed.UserManager
import unnamed.VipTypeChecker
import unnamed.toColor

class SplashActivity : BusinessBaseActivity<SplashViewModel, ActivitySplashBinding>(), StartoverCallback {

    private lateinit var splashAdContainer: FrameLayout
    private var loadingDialog: Dialog?=null
    private var agreementDialog: Dialog?=null
    /**
     * Set only when no network is found at first check; cancelled by NetworkPollTask or onDestroy.
     */
    private var pollTimer: Timer? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {

        // Both hot-tip styles get the same ringtone text; every other style gets the generic text.
        val tipsText = when {
            VipTypeChecker.isHotTipStyle() -> {
                "热门铃声加载中..."
            }
            VipTypeChecker.isAltHotTipStyle() -> {
                "热门铃声加载中..."
            }
            else -> {
                "正在加载中..."
            }
        }

        mDataBinding.layoutLoading.tvTips.text = tipsText
        // Only the green and red styles override the text color; others keep the layout's color.
        if (VipTypeChecker.isGreenStyle()) {
            mDataBinding.layoutLoading.tvTips.setTextColor("#01C972".toColor())
        } else if (VipTypeChecker.isRedStyle()) {
            mDataBinding.layoutLoading.tvTips.setTextColor("#E7314D".toColor())
        }

        // 显示进度条加载动画
        showProgressLoading()
        // Passing this as the callback lets StartoverManager call showAgreement, onReady,
        // onSdkInitialized and onLaunch below.
        StartoverManager.init(application, this)
    }

    override fun initDataObserver() {
    }

    private fun requestStartupThenMain() {
        // Logged-in users skip the startup request and go straight to the main screen.
        if (!UserManager.isLoggedIn()) {
            // The first lambda opens the main screen; the second shows the server-busy toast.
            mViewModel.requestStartup(
                {
                    startMainActivity()
                },
                {
                    postServerBusy()
                }
            )
        }else {
            startMainActivity()
        }
    }

    /**
     * 进入应用开屏页面
     */
    private fun startColdLaunchSplash() {
        // The block continues with the login check and startup request once the splash hands
        // control back.
        startColdLaunchSplash(this, mDataBinding.splashAdContainer) {
            requestStartupThenMain()
        }
    }

    override fun onSdkInitialized() {
        Tools.setAdInit()
        ProjectConfig.config.setIsInitialized()
    }

    /**
     * 跳转主页
     */
    private fun startMainActivity() {
        lifecycleScope.launch {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            startActivity(intent)
            finish()
            // Replaces the default transition with a fade for the switch to the main screen.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * 进度条加载动画
     */
    private fun showProgressLoading() {
        // 创建一个协程，模拟加载过程
        lifecycleScope.launch {
            // 使用 while 循环来持续增加进度
            while (true) {
                var progress = mDataBinding.layoutLoading.pbLoading.progress
                if (progress >= 100) {
                    progress = 0

                }
                // Steps of 1 every 100 ms give values 1 to 100, a full cycle every 10 seconds.
                progress += 1
                mDataBinding.layoutLoading.pbLoading.progress = progress
                
                // 手动移动指示器
                if (VipTypeChecker.isStyleWithIndicator() || VipTypeChecker.isAltStyleWithIndicator()) {
                    try {
                        val progressBar = mDataBinding.layoutLoading.pbLoading
                        val progressPercent = progress.toFloat() / progressBar.max
                        // Example: progress 25 of max 100 on a 400-pixel bar places the indicator
                        // 100 pixels in, before the +10 and half-width offset.
                        val indicatorPosition = progressPercent * progressBar.width
                        
                        // 获取指示器的布局参数并修改margin
                        val indicatorView = mDataBinding.root.findViewById<ImageView>(R.id.iv_indicator)
                        indicatorView?.let {
                            val indicatorParams = it.layoutParams as? RelativeLayout.LayoutParams
                            indicatorParams?.leftMargin = (indicatorPosition+10).toInt() - (it.width / 2)
                            if (indicatorParams != null) {
                                indicatorView.layoutParams = indicatorParams
                            }
                        }
                    }catch (e: Exception) {
                    }
                }

                // This suspension point lets lifecycleScope cancellation stop the endless loop.
                withContext(Dispatchers.Main) {
                    delay(100)
                }

            }
        }
    }

    private fun checkNetworkThenSplash(){
        splashAdContainer = findViewById<View>(R.id.splashAdContainer) as FrameLayout
        // The mutable box lets NetworkPollTask write each new check into the same flag.
        var netAvailable = Ref.BooleanRef()
        netAvailable.element = NetworkChecker.isNetworkAvailable(this)
        if (!netAvailable.element) {
            //必须得有网络
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            pollTimer = Timer()
            val timerTask = NetworkPollTask(netAvailable, this)
            // The Timer's own thread runs the task at once and then every 200 ms until it finds a
            // network.
            pollTimer?.schedule(timerTask, 0L, 200)
        } else {
            // With a network already available, the splash starts after a 500 ms delay.
            mHandler.postDelayed({ postColdLaunchSplash() }, 500L)
        }
    }

    private fun postColdLaunchSplash() {
        // Runs the splash start on the main thread, whichever thread posts it.
        runOnUiThread(Runnable { startColdLaunchSplash() })
    }

    private fun postServerBusy() {
        // The failure callback may arrive after the screen is gone; no toast is shown then.
        if (isDestroyed) return
        runOnUiThread(Runnable { showServerBusyToast() })
    }

    override fun onLaunch() {
        EventTracker.track("launch_splash")
    }

    private fun showServerBusyToast() {
        LoadingUtils.closeDialog()
        ToastUtil.showLong("服务器繁忙，请稍后再试")
    }

    override fun showAgreement() {
        if (PrivacyDialogConfig.useFullDialog()) {
            PrivacyDialogHelper.showFullAgreementDialog(this, true) {
                // Both dialog variants run the same accept steps: persist the flag, dismiss,
                // notify StartoverManager, then initialise Tools.
                MMKVUtil.save("has_show_agreement", true)
                loadingDialog?.dismiss()
                StartoverManager.onPrivacyAgreed(application, this)
                Tools.initPrivacy(application)
            }
        }else{
            PrivacyDialogHelper.showPrivacyDialog(this, true) {
                MMKVUtil.save("has_show_agreement", true)
                loadingDialog?.dismiss()
                StartoverManager.onPrivacyAgreed(application, this)
                Tools.initPrivacy(application)
            }
        }
    }

    override fun onReady() {
        checkNetworkThenSplash()
    }

    override fun onBackPressed() {
        // super.onBackPressed() 不调用，达到禁用返回的目的
    }
    /**
     * 网络轮询任务，每200毫秒检查一次网络
     */
    private class NetworkPollTask(
        private val netAvailable: Ref.BooleanRef,
        private val activity: SplashActivity
    ) : TimerTask() {

        override fun run() {
            // Runs on the Timer thread. The first success closes the dialog and cancels both the
            // task and the timer, so no further checks run, then posts the splash through
            // mHandler.
            netAvailable.element = NetworkChecker.isNetworkAvailable(activity)
            if (netAvailable.element) {
                LoadingUtils.closeDialog()
                this.cancel()
                activity.pollTimer?.cancel()
                activity.mHandler.postDelayed({ activity.postColdLaunchSplash() }, 500L)
            }
        }
    }

    override fun onDestroy() {
        // Drops any pending delayed splash start so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        loadingDialog?.dismiss()
        agreementDialog?.dismiss()
        // Stops network polling if it is still running.
        pollTimer?.cancel()
        StartoverManager.release()
        super.onDestroy()
    }
}

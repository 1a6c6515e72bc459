/*
 * Hot-launch splash screen: it starts an endless fake progress animation and passes the bound ad
 * container to startHotLaunchSplash, whose callback finishes the activity. The progress loop runs
 * in lifecycleScope and reads and writes the progress bar each step. On some styles it also slides
 * an indicator image along the bar. Back presses are ignored. onDestroy closes the loading dialog
 * and empties the ad container.
 */
package com.obsadex.ringelves.ui.splash

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityFrontSplashBinding
import com.cssq.base.util.LoadingUtils
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.VipTypeChecker

class FrontActivity : BusinessBaseActivity<SplashViewModel, ActivityFrontSplashBinding>() {

    private lateinit var splashAdContainer: FrameLayout
    
    override fun getLayoutId(): Int = R.layout.activity_front_splash

    override fun initView() {

        showProgressLoading()

        // The field is filled here, but the hot-launch call below is given the container from the
        // data binding.
        splashAdContainer = findViewById<View>(R.id.splashAdContainer) as FrameLayout
        // The activity closes only when startHotLaunchSplash invokes this callback.
        startHotLaunchSplash(this, mDataBinding.splashAdContainer) {
            finish()
        }
    }

    override fun initDataObserver() {
    }

    override fun initVar() {
    }
    
    /**
     * The body is empty and super is not called, so Back never closes this screen.
     */
    override fun onBackPressed() {
        // Disable Back
    }
    
    override fun onDestroy() {
        LoadingUtils.closeDialog()
        // Detaches whatever the splash placed in the container before the base class tears down.
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }

    /**
     * 显示进度条加载动画
     */
    private fun showProgressLoading() {

        // 创建一个协程，模拟加载过程
        lifecycleScope.launch {
            // 使用 while 循环来持续增加进度
            while (true) {
                // Progress wraps from 100 to 0 before adding 5, so it cycles 5, 10, ..., 100, then
                // 5 again. At one step per second a full cycle takes 20 seconds.
                var progress = mDataBinding.layoutLoading.pbLoading.progress
                if (progress >= 100) {
                    progress = 0
                }
                progress += 5
                mDataBinding.layoutLoading.pbLoading.progress = progress
                // 手动移动指示器
                if (VipTypeChecker.isStyleWithIndicator() || VipTypeChecker.isAltStyleWithIndicator()) {
                    try {
                        val progressBar = mDataBinding.layoutLoading.pbLoading
                        // Example: max 100, progress 50 and bar width 600 give 0.5 * 600 = 300.
                        // Adding 10 and subtracting half of a 24-pixel indicator gives leftMargin
                        // 298.
                        val progressPercent = progress.toFloat() / progressBar.max
                        val indicatorPosition = progressPercent * progressBar.width
                        
                        // 获取指示器的布局参数并修改margin
                        val indicatorView = mDataBinding.root.findViewById<ImageView>(R.id.iv_indicator)
                        indicatorView?.let {
                            val indicatorParams = it.layoutParams as? RelativeLayout.LayoutParams
                            indicatorParams?.leftMargin = (indicatorPosition+10).toInt() - (it.width / 2)
                            if (indicatorParams != null) {
                                // Reassigning layoutParams requests a relayout, so the new margin
                                // takes effect.
                                indicatorView.layoutParams = indicatorParams
                            }
                        }
                    }catch (e: Exception) {
                    }
                }

                    // The delay is the loop's only suspension point, so cancelling lifecycleScope
                    // on destroy ends the otherwise endless loop here.
                    withContext(Dispatchers.Main) {
                        delay(1000)
                    }



            }
        }
    }
}

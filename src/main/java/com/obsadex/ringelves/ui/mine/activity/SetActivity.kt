/*
 * Settings screen that mirrors player and account state in its switches and rows, and sends taps
 * to other screens, dialogs, the player view model or its own view model. initDataObserver keeps
 * the timer and play-mode switches in step with playerViewModel and closes the page on any logout
 * result. initView first records the teenage-mode state and then shows or restyles rows according
 * to the VipTypeChecker flags. It calls initListener last, which registers this activity with
 * TeenageModeManager; onDestroy removes it again. onResume re-reads the switch and login state
 * each time the page comes back to the foreground.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.obsadex.ringelves.databinding.ActivitySetBinding
import com.obsadex.ringelves.dialog.SaveQrDialog
import com.obsadex.ringelves.teenage.LockStateListener
import com.obsadex.ringelves.teenage.TeenageActivity
import com.obsadex.ringelves.teenage.TeenageModeManager
import com.obsadex.ringelves.ui.mine.viewmodel.SetActivityViewModel
import com.obsadex.ringelves.ui.play.dialog.BottomSetTimerDialog
import com.obsadex.ringelves.ui.show.activity.LogoffActivity
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.ColorUtils
import unnamed.PlayerBinder
import unnamed.UserManager
import unnamed.ViewUtils
import unnamed.VipTypeChecker

class SetActivity : AdBaseActivity<SetActivityViewModel, ActivitySetBinding>(),
    LockStateListener {

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the observers,
     * PlayerBinder.bind and togglePlayMode all work on one instance; lazy defers creating it until
     * first use.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    /**
     * Baseline set once in initView; onTeenageModeChanged compares each later callback against it.
     */
    private var teenageEnabled: Boolean = false

    // Close the page once teenage mode differs from the state it was opened with
    override fun onTeenageModeChanged(enabled: Boolean) {
        // For example, opened with false: a callback of true closes the page, while a repeated
        // false leaves it open.
        if (enabled != teenageEnabled) {
            finish()
        }
    }

    override fun initDataObserver() {
        // The timer switch follows whether the sleep timer is started.
        playerViewModel.getSleepTimerStarted().observe(this) {
            mDataBinding.scTimer.isChecked = it
        }
        playerViewModel.getPlayMode().observe(this) {
            // Checked for PLAYLIST_LOOP or SHUFFLE and unchecked for any other mode, such as LOOP.
            mDataBinding.scPlayMode.isChecked =
                it == PlayMode.PLAYLIST_LOOP || it == PlayMode.SHUFFLE
        }
        // Every emission closes the page; its value is not inspected.
        mViewModel.logoutResult().observe(this) {
            finish()
        }
    }

    override fun initView() {
        // Read here, before initListener registers the listener, so the baseline exists before any
        // callback can arrive.
        teenageEnabled = TeenageModeManager.isTeenageMode()
        PlayerBinder.bind(requireContext(), playerViewModel)
        mDataBinding.includeTitle.tvTitle.text = "设置"

        // The text and icon actions both just call performClick on rlFeedback, so they reuse the
        // feedback handler set in initListener.
        if (VipTypeChecker.isTypeU()) {
            ViewUtils.show(mDataBinding.includeTitle.tvRight)
            mDataBinding.includeTitle.tvRight.text = "用户反馈"
            mDataBinding.includeTitle.tvRight.setOnClickListener {
                onRightTextClick(it)
            }
        }

        if (VipTypeChecker.isTypeW()) {
            ViewUtils.show(mDataBinding.includeTitle.ivRight)
            mDataBinding.includeTitle.ivRight.setImageResource(R.drawable.ic_feedback)
            mDataBinding.includeTitle.ivRight.setOnClickListener {
                onRightIconClick(it)
            }
        }

        if (VipTypeChecker.isTypeJ() || VipTypeChecker.isTypeK() || VipTypeChecker.isTypeM() || VipTypeChecker.isTypeY() || VipTypeChecker.isTypeT() || VipTypeChecker.isTypeX() || VipTypeChecker.isTypeH()) {
            // Both lookups are nullable with safe calls, so a layout without tv_teenage or
            // rl_teenage is skipped rather than crashing.
            findViewById<TextView?>(R.id.tv_teenage)?.text = if (teenageEnabled) "已开启" else "未开启"
            findViewById<View?>(R.id.rl_teenage)?.clickDelay {
                TeenageActivity.start(this)
            }
        }

        if (VipTypeChecker.isTypeK() || VipTypeChecker.isTypeY() || VipTypeChecker.isTypeT() || VipTypeChecker.isTypeX()) {
            // Opens a SaveQrDialog through openContactDialog.
            findViewById<View?>(R.id.rl_contact_us)?.clickDelay {
                openContactDialog(it)
            }
        }

        mDataBinding.includeTitle.ivBack.setOnClickListener {
            goBack(it)
        }

        // D and G switch to a white back icon and title; G and H also turn the status-bar icons
        // light with statusBarDarkFont(false).
        if (VipTypeChecker.isTypeD()) {
            mDataBinding.includeTitle.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
            mDataBinding.includeTitle.tvTitle.setTextColor(ColorUtils.parseColor("#FFFFFF"))
        }

        if (VipTypeChecker.isTypeG()) {
            mDataBinding.includeTitle.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
            mDataBinding.includeTitle.tvTitle.setTextColor(ColorUtils.parseColor("#FFFFFF"))

            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }

        if (VipTypeChecker.isTypeH()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }

        // Runs last, after teenageEnabled has been set.
        initListener()
    }

    override fun onResume() {
        super.onResume()

        // Re-read on every resume, so a change made on another screen shows when the user returns.
        mDataBinding.scSwitch.isChecked = UserManager.isSwitchOn()

        // The account row and logout text show only when logged in and none of K, M, Y, X or H is
        // set. For T, tv_log_off follows the same visibility: logged in gives all three shown,
        // logged out gives all three hidden.
        if (UserManager.isLoggedIn() && !VipTypeChecker.isTypeK() && !VipTypeChecker.isTypeM() && !VipTypeChecker.isTypeY() && !VipTypeChecker.isTypeX() && !VipTypeChecker.isTypeH()) {
            ViewUtils.show(mDataBinding.rlAccountSet)
            ViewUtils.show(mDataBinding.tvLogout)

            if (VipTypeChecker.isTypeT()) {
                mDataBinding.root.findViewById<View?>(R.id.tv_log_off)?.run {
                    ViewUtils.show(this)
                }
            }
        } else {
            ViewUtils.hide(mDataBinding.rlAccountSet)
            ViewUtils.hide(mDataBinding.tvLogout)

            if (VipTypeChecker.isTypeT()) {
                mDataBinding.root.findViewById<View?>(R.id.tv_log_off)?.run {
                    ViewUtils.hide(this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with addListener in initListener, so the manager stops calling back into a
        // destroyed activity.
        TeenageModeManager.removeListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set
    }

    override fun statusBarView(): View {
        return mDataBinding.includeTitle.vStatusBar
    }

    private fun onRightTextClick(view: View) {
        mDataBinding.rlFeedback.performClick()
    }

    private fun onRightIconClick(view: View) {
        mDataBinding.rlFeedback.performClick()
    }

    /**
     * Toggles PLAYLIST_LOOP to LOOP; any other current value, including SHUFFLE or a null value,
     * becomes PLAYLIST_LOOP. The switch is updated later by the play-mode observer, not here.
     */
    private fun togglePlayMode(view: View) {
        if (playerViewModel.getPlayMode()
                .value == PlayMode.PLAYLIST_LOOP
        ) {
            playerViewModel.setPlayMode(PlayMode.LOOP)
        } else {
            playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
        }
    }

    private fun onSwitchToggle(view: View) {
        // Flips based on the switch's current state and writes both UserManager and the switch.
        if (mDataBinding.scSwitch.isChecked) {
            mDataBinding.scSwitch.isChecked = false
            UserManager.setSwitchOn(false)
        } else {
            UserManager.setSwitchOn(true)
            mDataBinding.scSwitch.isChecked = true
        }
    }

    private fun initListener() {
        TeenageModeManager.addListener(this)

        // Inside this run block, this is mDataBinding, which is why clearCacheClick and
        // showTimerDialog receive it as the binding.
        mDataBinding.run {
            if (VipTypeChecker.isTypeT()) {
                root.findViewById<View?>(R.id.tv_log_off)?.clickDelay {
                    startActivity(Intent(this@SetActivity, LogoffActivity::class.java))
                }
            }

            rlAbout.setOnClickListener {
                openAbout(it)
            }
            rlAccountSet.setOnClickListener {
                openPerson(it)
            }
            rlSwitch.setOnClickListener {
                onSwitchToggle(it)
            }
            rlClearCache.setOnClickListener {
                clearCacheClick(this, it)
            }

            rlFeedback.setOnClickListener {
                openFeedback(it)
            }
            rlPlayMode.setOnClickListener {
                togglePlayMode(it)
            }

            rlTimer.setOnClickListener {
                showTimerDialog(this, it)
            }

            tvLogout.setOnClickListener {
                logout(it)
            }

            if (VipTypeChecker.isTypeM()) {
                // For M, the contact row uses clickDelay(500) and opens the contact dialog from
                // PrivacyDialogHelper.
                root.findViewById<View?>(R.id.rl_contact)?.clickDelay(500) {
                    PrivacyDialogHelper.showContactDialog(this@SetActivity)
                }
            }
        }
    }

    private fun clearCacheClick(binding: ActivitySetBinding, view: View) {
        // X uses different loading wording; every other type gets the default text.
        val loadingText = if (VipTypeChecker.isTypeX()) "正在清空缓存" else "正在清除缓存"
        LoadingUtils.showLoadingDialog(this, loadingText)
        // After 2000 ms, posted on rlClearCache, finishClearCache closes the loading dialog and
        // shows the success toast.
        binding.rlClearCache.postDelayed({
            finishClearCache()
        }, 2 * 1000L)
    }

    private fun finishClearCache() {
        LoadingUtils.closeDialog()
        ToastUtil.showShort("清除成功")
    }

    private fun logout(view: View) {
        mViewModel.logout()
    }

    private fun openContactDialog(view: View) {
        showDialog()
    }

    private fun showDialog() {
        val dialog = SaveQrDialog(this@SetActivity)
        dialog.show()
    }

    private fun openAbout(view: View) {
        startActivity(Intent(this@SetActivity, AboutActivity::class.java))
    }

    private fun openPerson(view: View) {
        startActivity(Intent(requireContext(), PersonActivity::class.java))
    }

    private fun openFeedback(view: View) {
        startActivity(Intent(this@SetActivity, FeedbackActivity::class.java))
    }

    private fun showTimerDialog(binding: ActivitySetBinding, view: View) {
        // For N, K, Y, T and X, the dialog gets the current timer-switch state and a listener that
        // sets scTimer. The other types get the no-argument dialog, and their switch changes only
        // through the sleep-timer observer.
        val timerDialog: DialogFragment =
            if (VipTypeChecker.isTypeN() || VipTypeChecker.isTypeK() || VipTypeChecker.isTypeY() || VipTypeChecker.isTypeT() || VipTypeChecker.isTypeX()) {
                BottomSetTimerDialog(mDataBinding.scTimer.isChecked)
                    .also { dialog ->
                        dialog.setOnTimerStateListener { isEnabled: Boolean ->
                            binding.scTimer.isChecked = isEnabled
                        }
                    }
            } else {
                BottomSetTimerDialog()
            }

        // The class's simple name is used as the fragment tag.
        timerDialog.show(requireActivity().supportFragmentManager, BottomSetTimerDialog::class.java.simpleName)
    }

    private fun goBack(view: View) {
        onBackPressed()
    }
}

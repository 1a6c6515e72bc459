/*
 * Drives a phone-and-code login screen. The send button in initListener checks the number and asks
 * SmsLoginActivityViewModel to send a code. When that succeeds, the once-per-second
 * updateCountdown loop starts. onLoginClicked submits the number and code only once the agreed
 * flag is set, either by tapping the agreement text or through PrivacyDialogHelper's dialog on
 * some VipTypeChecker types. Type T builds also offer a WeChat authorization, whose result arrives
 * as a WeChatAuthEvent and goes to LoginActivityViewModel. Success from either view model opens
 * MainActivity and finishes this screen, while agreed, countdown and isCounting are shared by all
 * these handlers.
 */
package com.obsadex.ringelves.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivitySmsLoginBinding
import com.obsadex.ringelves.event.WeChatAuthEvent
import com.obsadex.ringelves.ui.login.viewmodel.LoginActivityViewModel
import com.obsadex.ringelves.ui.login.viewmodel.SmsLoginActivityViewModel
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.obsadex.ringelves.util.PhoneValidator
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.obsadex.ringelves.util.WXWrapper
import com.obsadex.ringelves.util.clickNoRepeat
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorUtils
import unnamed.TextViewUtils
import unnamed.VipTypeChecker
import unnamed.appendStyled
import unnamed.appendText
import unnamed.buildSpan

class SmsLoginActivity : BusinessBaseActivity<SmsLoginActivityViewModel, ActivitySmsLoginBinding>() {

    /**
     * Set by the agreement toggle or the privacy dialog, and checked before login and before the
     * WeChat request. It starts true for type J builds, so those skip the agreement step.
     */
    private var agreed = false
    /**
     * Time in milliseconds of the last tap on the send button, compared in initListener's 500 ms
     * check.
     */
    private var lastSendClickTime = 0L

    /**
     * Second view model, created on first use, which carries the WeChat code login. Its
     * loginSuccess is observed alongside mViewModel's.
     */
    private val loginViewModel by lazy {
        ViewModelProvider(this)[LoginActivityViewModel::class.java]
    }

    override fun initDataObserver() {
        // Input b becomes focusable and takes focus only here, after a code has been sent.
        mViewModel.sendSmsSuccess().observe(this) {
            updateCountdown()
            isCounting = true // 标记正在倒计时
            mDataBinding.b.setFocusable(true) //设置输入框可聚焦
            mDataBinding.b.setFocusableInTouchMode(true)
            mDataBinding.b.requestFocus() //请求焦点
        }
        mViewModel.loginSuccess().observe(this) {
            val intent = Intent(this, MainActivity::class.java)
            // This screen finishes once MainActivity starts, so back does not return to it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        // Same navigation as above, needed because WeChat login reports through loginViewModel
        // rather than mViewModel.
        loginViewModel.loginSuccess().observe(this) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun initView() {
        val dataBinding = mDataBinding
        if (VipTypeChecker.isTypeJ()) { agreed = true }

        // 标题栏处理
        dataBinding.d.run {
            b.setOnClickListener { onBackPressed() }
            if (VipTypeChecker.isTypeD()) {
                b.setImageResource(com.cssq.base.R.drawable.icon_back_white)
            }
            g.text = ""
        }

        // 协议文字配置
        dataBinding.e.run {
            // Each title gets its own span click listener. Its color comes from the first
            // VipTypeChecker branch that matches, falling back to the theme color.
            text = buildSpan {
                if (VipTypeChecker.isTypeF()) {
                    appendText("已阅读并同意")
                }else{
                    appendText("我已阅读并同意")
                }
                appendStyled("《用户协议》") {
                    color = when {
                        VipTypeChecker.isTypeW() -> "#28C59B".toColorInt()
                        VipTypeChecker.isTypeQ() -> "#FF0EBD05".toColorInt()
                        VipTypeChecker.isTypeF() -> "#00BE6F".toColorInt()
                        VipTypeChecker.isTypeR() -> "#70DA97".toColorInt()
                        VipTypeChecker.isTypeE() -> "#0061FF".toColorInt()
                        VipTypeChecker.isTypeD() -> "#70DA97".toColorInt()
                        VipTypeChecker.isTypeN() -> "#70DA97".toColorInt()
                        VipTypeChecker.isTypeC() -> "#FA27FD".toColorInt()
                        VipTypeChecker.isTypeV() -> "#2979FF".toColorInt()
                        VipTypeChecker.isTypeP() -> "#5B6AF9".toColorInt()
                        VipTypeChecker.isTypeG() -> "#0EF3E2".toColorInt()
                        VipTypeChecker.isTypeJ() -> "#FF4C4C".toColorInt()
                        VipTypeChecker.isTypeT() -> ColorUtils.parseColor("#FF8062FF")
                        else -> ColorUtils.getColor(R.color.colorTheme)
                    }
                    // 点击打开用户协议页面
                    this.clickListener = {
                        WebViewActivity.start(requireActivity(),
                            "http://app.example/service?appId=310&aliasCode=${com.cssq.base.config.AppInfo.channel}")
                    }
                }
                appendText("和")
                appendStyled("《隐私政策》") {
                    color = when {
                        VipTypeChecker.isTypeW() -> "#28C59B".toColorInt()
                        VipTypeChecker.isTypeQ() -> "#FF0EBD05".toColorInt()
                        VipTypeChecker.isTypeF() -> "#00BE6F".toColorInt()
                        VipTypeChecker.isTypeR() -> "#70DA97".toColorInt()
                        VipTypeChecker.isTypeE() -> "#0061FF".toColorInt()
                        VipTypeChecker.isTypeD() -> "#70DA97".toColorInt()
                        VipTypeChecker.isTypeN() -> "#70DA97".toColorInt()
                        VipTypeChecker.isTypeC() -> "#FA27FD".toColorInt()
                        VipTypeChecker.isTypeV() -> "#2979FF".toColorInt()
                        VipTypeChecker.isTypeP() -> "#5B6AF9".toColorInt()
                        VipTypeChecker.isTypeJ() -> "#FF4C4C".toColorInt()
                        VipTypeChecker.isTypeT() -> ColorUtils.parseColor("#FF8062FF")
                        VipTypeChecker.isTypeG() -> "#0EF3E2".toColorInt()
                        else -> ColorUtils.getColor(R.color.colorTheme)
                    }
                    // 点击打开隐私政策页面
                    this.clickListener = {
                        WebViewActivity.start(requireActivity(),
                            "http://app.example/policy?appId=310&aliasCode=${com.cssq.base.config.AppInfo.channel}")
                    }
                }
            }.build()
            // A tap on the view toggles agreement through onAgreementClicked.
            setOnClickListener {
                onAgreementClicked(dataBinding)
            }
            // LinkMovementMethod lets the span click listeners receive taps, and the transparent
            // highlight hides the tint shown on a tapped span.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        // 登录按钮处理
        dataBinding.a.setOnClickListener {
            onLoginClicked(dataBinding)
        }

        // When not yet agreed, accepting the dialog sets agreed and updates the icon and button
        // fill but sends no request, so the user must tap again.
        if (VipTypeChecker.isTypeT()) {
            dataBinding.root.findViewById<View>(R.id.login_by_wechat).clickDelay {
                if (agreed) {
                    WXWrapper(requireContext()).sendAuth("login")
                } else {
                    PrivacyDialogHelper.checkAgreement(this) {
                        agreed = true
                        TextViewUtils.setDrawable(mDataBinding.e, if (VipTypeChecker.isTypeQ()) R.drawable.icon_confirm_select_green else if (VipTypeChecker.isTypeB()) R.drawable.icon_confirm_select_cool else if (VipTypeChecker.isTypeT()) R.drawable.icon_confirm_vip_select else  R.drawable.icon_confirm_select)
                        if (VipTypeChecker.isTypeT()) {
                            dataBinding.a.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#FF8062FF"))?.into(
                                dataBinding.a
                            )
                        }
                    }
                }
            }
        }
        initListener()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sms_login
    }

    override fun statusBarView(): View {
        return mDataBinding.d.h
    }

    private fun initListener() {
        mDataBinding.f.clickNoRepeat {
            // A tap within 500 ms of the previous one is dropped, and the dropped tap still moves
            // lastSendClickTime forward. Repeated taps less than 500 ms apart therefore stay
            // ignored.
            if (System.currentTimeMillis() - lastSendClickTime < 500L) {  // 防抖处理 最小500毫秒间隔
                lastSendClickTime = System.currentTimeMillis()
                return@clickNoRepeat
            }
            // countdown is below 60 only while a countdown runs: it drops to 59 on the first tick
            // and returns to 60 at the end. This check blocks resends during the wait.
            if (countdown <60 ) {
                lastSendClickTime = System.currentTimeMillis()
                return@clickNoRepeat
            }
            lastSendClickTime = System.currentTimeMillis()

            // 手机号验证
            if (!PhoneValidator.isValidPhone(mDataBinding.c.text.toString())) {
                ToastUtil.showShort("请输入正确的手机号")
                return@clickNoRepeat
            }

            // 验证完成后才调用 ViewModel
            if (!isCounting)  mViewModel.sendSms(mDataBinding.c.text.toString())
        }
    }

    /**
     * Each call shows the current value, then decrements it and reschedules itself on f one second
     * later. Starting from 60, the button shows 60S, 59S down to 1S. The call that finds 0
     * restores the label and resets both fields for the next send.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        if (countdown == 0) {
            mDataBinding.f.text = if(VipTypeChecker.isTypeJ()) "重新发送验证码" else "获取"
            isCounting = false
            countdown = 60
        } else {
            mDataBinding.f.text = "${countdown}S"
            countdown--
            mDataBinding.f.postDelayed({
                updateCountdown()
            }, 1000)
        }
    }


    /**
     * Seconds left. The value 60 means idle, and anything lower means a countdown is in progress.
     */
    private var countdown = 60
    private var isCounting = false // 倒计时状态标记

    /**
     * 点击协议
     */
    private fun onAgreementClicked(binding: ActivitySmsLoginBinding) {
        // Each tap flips the state rather than setting it. The icon below follows the new value,
        // and the unchecked icon wins over every type branch.
        agreed = !agreed
        val iconRes = when {
            !agreed -> R.drawable.icon_confirm_default
            VipTypeChecker.isTypeQ() -> R.drawable.icon_confirm_select_green
            VipTypeChecker.isTypeB() -> R.drawable.icon_confirm_select_cool
            VipTypeChecker.isTypeT() -> R.drawable.icon_confirm_vip_select
            else -> R.drawable.icon_confirm_select
        }
        TextViewUtils.setDrawable(binding.e, iconRes)
        // For type T the button fill also follows the flag, switching between two fixed colors.
        if (VipTypeChecker.isTypeT()) {
            if (agreed) {
                binding.a.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#FF8062FF"))?.into(binding.a)
            } else {
                binding.a.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#FFD1C8FB"))?.into(binding.a)
            }
        }
    }

    /**
     * 点击登录
     */
    private fun onLoginClicked(binding: ActivitySmsLoginBinding) {
        // Checks run in order: agreement first, then an empty code, then the phone number. Only
        // when all pass does mViewModel.login run.
        if (agreed) {
            if (mDataBinding.b.text.toString().isEmpty()) {
                ToastUtil.showShort("请输入验证码")
                return
            }
            if (PhoneValidator.isValidPhone(mDataBinding.c.text.toString())) {
                mViewModel.login(mDataBinding.c.text.toString(), mDataBinding.b.text.toString())
            } else {
                ToastUtil.showShort("请输入正确的手机号")
            }
        } else {
            // Types U, Q and T show the privacy dialog instead of a toast. Accepting it sets
            // agreed and updates the icon but does not retry the login, so the user taps login
            // again.
            if(VipTypeChecker.isTypeU() || VipTypeChecker.isTypeQ() || VipTypeChecker.isTypeT()){
                PrivacyDialogHelper.checkAgreement(this) {
                    agreed = true
                    val iconRes = when {
                        VipTypeChecker.isTypeQ() -> R.drawable.icon_confirm_select_green
                        VipTypeChecker.isTypeB() -> R.drawable.icon_confirm_select_cool
                        VipTypeChecker.isTypeT() -> R.drawable.icon_confirm_vip_select
                        else -> R.drawable.icon_confirm_select
                    }
                    TextViewUtils.setDrawable(mDataBinding.e, iconRes)
                    if (VipTypeChecker.isTypeT()) {
                        binding.a.shapeBuilder?.setShapeSolidColor(ColorUtils.parseColor("#FF8062FF"))?.into(binding.a)
                    }
                }
            }else{
                ToastUtil.showShort("请先勾选同意相关协议")
            }
        }
    }

    /**
     * Returning true tells the base class this screen takes part in event delivery, which
     * onEventMainThread relies on.
     */
    override fun regEvent() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only events with a non-empty code and type 1 reach wechatLogin; all others are ignored.
        if (event.code.isNotEmpty() && event.type == 1) {
            loginViewModel.wechatLogin(event.code)
        }
    }
}

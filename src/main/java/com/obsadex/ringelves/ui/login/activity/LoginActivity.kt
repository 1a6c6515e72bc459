/*
 * Signs a user in either with a mobile number and SMS code or with WeChat. Both paths are blocked
 * until the user ticks the agreement by tapping its text. The SMS steps go through
 * SmsLoginActivityViewModel. WeChat starts with WXWrapper, and its authorisation code comes back
 * as a WeChatAuthEvent that is passed to the activity's own view model. Either view model's
 * loginSuccess leads to onLoggedIn.
 */
package com.obsadex.ringelves.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cssq.base.config.AppInfo
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityLoginBinding
import com.obsadex.ringelves.event.LoginResultEvent
import com.obsadex.ringelves.event.WeChatAuthEvent
import com.obsadex.ringelves.ui.login.viewmodel.LoginActivityViewModel
import com.obsadex.ringelves.ui.login.viewmodel.SmsLoginActivityViewModel
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.obsadex.ringelves.util.PhoneValidator
import com.obsadex.ringelves.util.WXWrapper
import com.xnxzm.xreeringtone.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorUtils
import unnamed.TextViewUtils
import unnamed.appendStyled
import unnamed.appendText
import unnamed.buildSpan
import unnamed.countdownSendCode

/**
 * 登录: a mobile with its SMS code, or WeChat. A login ends with a LoginResultEvent carrying the
 * page that asked for it (extra "fromPage"), and the screen closes.
 */
class LoginActivity : BusinessBaseActivity<LoginActivityViewModel, ActivityLoginBinding>() {

    /**
     * The agreement starts unticked and lives only in this activity instance.
     */
    private var agreed = false
    /**
     * Is 0 when the activity was started without the extra.
     */
    private val fromPage by lazy { intent.getIntExtra(EXTRA_FROM_PAGE, 0) }
    /**
     * The SMS view model is a second view model scoped to this activity, used alongside
     * mViewModel, which handles WeChat.
     */
    private val smsViewModel by lazy { ViewModelProvider(this)[SmsLoginActivityViewModel::class.java] }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun statusBarView(): View = mDataBinding.includeTitle.vStatusBar

    override fun regEvent(): Boolean = true

    override fun initView() {
        mDataBinding.includeTitle.tvTitle.text = "登录"
        mDataBinding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvAgreement.run {
            text = buildSpan {
                appendText("我已阅读并同意")
                appendStyled("《用户协议》") {
                    color = ColorUtils.getColor(R.color.colorTheme)
                    clickListener = { WebViewActivity.start(this@LoginActivity, "http://app.example/service?appId=310&aliasCode=${AppInfo.channel}") }
                }
                appendText("和")
                appendStyled("《隐私政策》") {
                    color = ColorUtils.getColor(R.color.colorTheme)
                    clickListener = { WebViewActivity.start(this@LoginActivity, "http://app.example/policy?appId=310&aliasCode=${AppInfo.channel}") }
                }
            }.build()
            // Without LinkMovementMethod the two clickable spans would not receive taps.
            movementMethod = android.text.method.LinkMovementMethod.getInstance()
            setOnClickListener {
                // Any tap on the agreement text toggles the tick, and the icon is swapped to
                // match.
                agreed = !agreed
                TextViewUtils.setDrawable(this, if (agreed) R.drawable.icon_confirm_select else R.drawable.icon_confirm_default)
            }
        }
        // Only the mobile number is checked here. The countdown starts later, when the server
        // confirms the code was sent.
        mDataBinding.tvSendCode.clickDelay {
            val mobile = mDataBinding.etMobile.text.toString()
            if (!PhoneValidator.isValidPhone(mobile)) {
                ToastUtil.showShort("请输入正确的手机号")
            } else {
                smsViewModel.sendSms(mobile)
            }
        }
        mDataBinding.tvLogin.clickDelay {
            val mobile = mDataBinding.etMobile.text.toString()
            val code = mDataBinding.etCode.text.toString()
            // The checks run in this order, agreement, then mobile, then code, and only the first
            // one that fails shows its toast.
            when {
                !agreed -> ToastUtil.showShort("请先勾选同意相关协议")
                !PhoneValidator.isValidPhone(mobile) -> ToastUtil.showShort("请输入正确的手机号")
                code.isEmpty() -> ToastUtil.showShort("请输入验证码")
                else -> smsViewModel.login(mobile, code)
            }
        }
        mDataBinding.tvWechatLogin.clickDelay {
            // The result comes back asynchronously as a WeChatAuthEvent, handled in
            // onWeChatAuthEvent.
            if (agreed) WXWrapper(this).sendAuth("login") else ToastUtil.showShort("请先勾选同意相关协议")
        }
    }

    override fun initDataObserver() {
        // The 60-second countdown on the send button starts only once sendSmsSuccess fires.
        smsViewModel.sendSmsSuccess().observe(this) { mDataBinding.tvSendCode.countdownSendCode(60) }
        smsViewModel.loginSuccess().observe(this) { onLoggedIn() }
        mViewModel.loginSuccess().observe(this) { onLoggedIn() }
    }


    /**
     * Shared by both login paths. It posts the result tagged with fromPage so the page that asked
     * for the login can recognise it, and then closes the screen.
     */
    private fun onLoggedIn() {
        ToastUtil.showShort("登录成功")
        EventBus.getDefault().post(LoginResultEvent(true, fromPage))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatAuthEvent(event: WeChatAuthEvent) {
        // Only events of type 1 that carry a non-empty code start a WeChat login. All other events
        // are ignored.
        if (event.type == 1 && event.code.isNotEmpty()) mViewModel.wechatLogin(event.code)
    }

    companion object {
        private const val EXTRA_FROM_PAGE = "fromPage"

        /**
         * The caller passes its own page value, which returns in LoginResultEvent.
         */
        fun start(activity: Activity, fromPage: Int) {
            activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra(EXTRA_FROM_PAGE, fromPage))
        }
    }
}

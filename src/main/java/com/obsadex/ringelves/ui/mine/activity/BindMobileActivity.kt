/*
 * Binds a mobile number with its SMS code to the account. The send button checks the number before
 * asking BindMobileViewModel for a code. The confirm button checks the number, then that a code
 * was entered, before calling bind. The activity observes codeSent to start a 60-second countdown
 * on the send button, and bound to close itself.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay
import com.obsadex.ringelves.databinding.ActivityBindMobileBinding
import com.obsadex.ringelves.ui.mine.viewmodel.BindMobileViewModel
import com.obsadex.ringelves.util.PhoneValidator
import com.xnxzm.xreeringtone.R
import unnamed.countdownSendCode

/**
 * 绑定手机号 (extra "Type" 1): a mobile with its SMS code is bound to the logged-in account.
 */
class BindMobileActivity : AdBaseActivity<BindMobileViewModel, ActivityBindMobileBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_bind_mobile

    override fun statusBarView(): View = mDataBinding.includeTitle.vStatusBar

    override fun initView() {
        mDataBinding.includeTitle.tvTitle.text = "绑定手机号"
        mDataBinding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvSendCode.clickDelay {
            val mobile = mDataBinding.etMobile.text.toString()
            if (PhoneValidator.isValidPhone(mobile)) mViewModel.sendSms(mobile) else ToastUtil.showShort("请输入正确的手机号")
        }
        mDataBinding.tvConfirm.clickDelay {
            val mobile = mDataBinding.etMobile.text.toString()
            val code = mDataBinding.etCode.text.toString()
            // Only the first check that fails shows its toast.
            when {
                !PhoneValidator.isValidPhone(mobile) -> ToastUtil.showShort("请输入正确的手机号")
                code.isEmpty() -> ToastUtil.showShort("请输入验证码")
                else -> mViewModel.bind(mobile, code)
            }
        }
    }

    override fun initDataObserver() {
        // The countdown starts only after the view model reports the code as sent, not when the
        // button is tapped.
        mViewModel.codeSent().observe(this) { mDataBinding.tvSendCode.countdownSendCode(60) }
        // Any value from bound closes the screen. The value itself is not checked.
        mViewModel.bound().observe(this) { finish() }
    }

}

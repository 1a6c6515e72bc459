/*
 * Password setup screen with two input fields, each with its own show/hide eye icon. On submit,
 * both fields must pass InputValidator and match exactly before the view model is asked to set the
 * password. Only a true result from passwordSetResult shows the success toast and closes the page;
 * false leaves the page open.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import com.obsadex.ringelves.databinding.ActivitySetPasswordBinding
import com.obsadex.ringelves.ui.mine.viewmodel.SetPasswordViewModel
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.xnxzm.xreeringtone.R
import unnamed.InputValidator
import unnamed.TextViewUtils

class SetPasswordActivity : AdBaseActivity<SetPasswordViewModel, ActivitySetPasswordBinding>() {

    /**
     * Both fields start hidden; each toggle flips its flag, then updates that field's icon and
     * input visibility to match.
     */
    private var passwordVisible1 = false
    private var passwordVisible2 = false

    override fun initDataObserver() {
        mViewModel.passwordSetResult().observe(this) {
            // A false result is ignored here.
            if (it) {
                ToastUtil.showShort("密码设置成功")
                finish()
            }
        }
    }

    override fun initView() {
        mDataBinding.includeTitle.tvTitle.text = "设置密码"
        mDataBinding.includeTitle.ivBack.setOnClickListener {
            onBackClick(it)
        }
        mDataBinding.ivPassword1Eye.setOnClickListener {
            togglePassword1Visibility(it)
        }

        mDataBinding.ivPassword2Eye.setOnClickListener {
            togglePassword2Visibility(it)
        }
        mDataBinding.tvConfirm.setOnClickListener {
            submitPassword(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun statusBarView(): View {
        return mDataBinding.includeTitle.vStatusBar
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun togglePassword1Visibility(view: View) {
        passwordVisible1 = !passwordVisible1
        mDataBinding.ivPassword1Eye.setImageResource(
            if (passwordVisible1) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide
        )
        TextViewUtils.setPasswordVisible(mDataBinding.etPassword1, passwordVisible1)
    }

    private fun togglePassword2Visibility(view: View) {
        passwordVisible2 = !passwordVisible2
        mDataBinding.ivPassword2Eye.setImageResource(
            if (passwordVisible2) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide
        )
        TextViewUtils.setPasswordVisible(mDataBinding.etPassword2, passwordVisible2)
    }

    private fun submitPassword(view: View) {
        // Null text becomes an empty string, so the checks below always receive a string.
        val password = mDataBinding.etPassword1.text?.toString() ?: ""
        val confirmPassword = mDataBinding.etPassword2.text?.toString() ?: ""

        // Each field is checked against its own prompt text; the first failure returns without
        // comparing the two fields.
        if (!InputValidator.isNotPlaceholder(password, "请输入密码")) return
        if (!InputValidator.isNotPlaceholder(confirmPassword, "请再次输入密码")) return

        // Exact string comparison, so case and spaces count: "abc" and "abc " produce the mismatch
        // toast.
        if (password == confirmPassword) {
            mViewModel.setPassword(password, confirmPassword)
        } else {
            ToastUtil.showShort("两次密码输入不一致")
        }
    }
}

/*
 * Turns teenage mode on or off with a guardian's 4-digit password, depending on whether the mode
 * is already on. The title, the prompt and what a finished entry does are all chosen from the
 * single `TeenageModeManager.isTeenageMode()` read made when the view is built.
 */
package com.obsadex.ringelves.teenage

import android.content.Context
import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityTeenagePasswordBinding
import com.xnxzm.xreeringtone.R

/**
 * The guardian's 4-digit password: set to turn teenage mode on, entered to turn it off.
 */
class TeenagePasswordActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityTeenagePasswordBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeenagePasswordActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_teenage_password

    override fun initView() {
        // Read once here, so the mode cannot change what this screen does while it is open.
        val enabled = TeenageModeManager.isTeenageMode()
        mDataBinding.includeTitleBar.tvTitle.text = if (enabled) "关闭青少年模式" else "开启青少年模式"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.tvTips.text = if (enabled) "请输入密码" else "请设置4位数字密码"
        mDataBinding.etPassword.doAfterTextChanged {
            val password = it.toString()
            // Nothing happens until the text is at least four characters long; each shorter edit
            // just returns.
            if (password.length < 4) return@doAfterTextChanged
            // With the mode off, any password of four or more characters is stored and the mode
            // turns on at once, with no second entry to confirm it.
            if (!enabled) {
                TeenageModeManager.enable(password)
                showToast("青少年模式已开启")
                finish()
            } else if (TeenageModeManager.verifyPassword(password)) {
                TeenageModeManager.disable()
                showToast("青少年模式已关闭")
                finish()
            } else {
                showToast("密码错误，请重新输入")
                // Clearing the field fires this listener again with empty text, which stops at the
                // length check above.
                mDataBinding.etPassword.setText(null)
            }
        }
    }

    override fun initDataObserver() {
    }
}

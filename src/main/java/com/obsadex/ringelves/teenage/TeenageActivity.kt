/*
 * Shows whether teenage mode is on and opens the password screen from the switch button. The state
 * text and the button label are refreshed in onResume rather than initView, so returning from the
 * password screen shows the current setting.
 */
package com.obsadex.ringelves.teenage

import android.content.Context
import android.content.Intent
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityTeenageBinding
import com.xnxzm.xreeringtone.R

/**
 * 青少年模式: shows whether the mode is on and turns it on or off through the password screen.
 */
class TeenageActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityTeenageBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeenageActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_teenage

    override fun initView() {
        mDataBinding.includeTitleBar.tvTitle.text = "青少年模式"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.tvSwitch.setOnClickListener { TeenagePasswordActivity.start(this) }
    }

    /**
     * Nothing is observed here: the state is read from TeenageModeManager, not from the view
     * model.
     */
    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        val enabled = TeenageModeManager.isTeenageMode()
        mDataBinding.tvState.text = if (enabled) "青少年模式已开启" else "青少年模式未开启"
        mDataBinding.tvSwitch.text = if (enabled) "关闭青少年模式" else "开启青少年模式"
    }
}

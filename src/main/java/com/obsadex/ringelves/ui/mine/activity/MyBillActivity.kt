/*
 * Sets up a fixed title bar on a screen that loads and observes nothing itself. The back button
 * closes the activity.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityMyBillBinding
import com.xnxzm.xreeringtone.R

/**
 * 我的铃单: the screen of the user's song sheets (MyRingBillFragment, in its layout).
 */
class MyBillActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityMyBillBinding>() {

    companion object {
        fun start(activity: Activity) {
            // The screen is launched with no extras, so it needs no arguments.
            activity.startActivity(Intent(activity, MyBillActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_bill

    override fun initView() {
        mDataBinding.includeTitleBar.tvTitle.text = "我的铃单"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
    }

    override fun initDataObserver() {
    }

    /**
     * Hands the base activity the status-bar view that sits inside the included title bar.
     */
    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar
}

/*
 * Screen for deleting the account. The button opens a confirmation dialog, and only a confirmed
 * answer asks the view model to delete. Two view-model events end the screen: a true restart event
 * opens MainActivity in a new task, and the finish event closes this screen.
 */
package com.obsadex.ringelves.ui.show.activity

import android.content.Intent
import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.tools.util.clickDelay
import com.obsadex.ringelves.databinding.ActivityLogOffBinding
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.ui.mine.viewmodel.PersonActivityViewModel
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.xnxzm.xreeringtone.R

/**
 * 注销账号: what deleting the account means, and the request to delete it after a confirmation.
 */
class LogoffActivity : AdBaseActivity<PersonActivityViewModel, ActivityLogOffBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_log_off

    override fun statusBarView(): View = mDataBinding.includeTitle.vStatusBar

    override fun initView() {
        mDataBinding.includeTitle.tvTitle.text = "注销账号"
        mDataBinding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvLogOff.clickDelay {
            // A false answer from the dialog does nothing.
            PrivacyDialogHelper.showDeleteAccountDialog(this) { confirmed ->
                if (confirmed) mViewModel.deleteAccount()
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.getRestartEvent().observe(this) {
            if (it) {
                // Only true restarts; false is ignored.
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        // Finishes on every finish event, whatever its value.
        mViewModel.getFinishEvent().observe(this) { finish() }
    }
}

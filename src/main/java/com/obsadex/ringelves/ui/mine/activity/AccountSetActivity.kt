/*
 * Account settings screen backed by PersonActivityViewModel. Its rows open SetPasswordActivity,
 * confirm account deletion through a dialog, or log out. initView sets the title and then wires
 * the listeners. initDataObserver closes the screen when the view model emits a true restart event
 * or any finish event.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.view.View
import com.obsadex.ringelves.databinding.ActivityAccountSetBinding
import com.obsadex.ringelves.ui.mine.viewmodel.PersonActivityViewModel
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.AdBaseActivity
import com.cssq.tools.util.clickDelay
import com.xnxzm.xreeringtone.R

class AccountSetActivity : AdBaseActivity<PersonActivityViewModel, ActivityAccountSetBinding>() {


    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun initListener() {
        mDataBinding.includeTitle.ivBack.setOnClickListener {view-> onBackClick(view) }
        mDataBinding.llSetPassword.clickDelay {
            startActivity(Intent(this, SetPasswordActivity::class.java))
        }
        mDataBinding.llLogout.clickDelay{
            // deleteAccount runs only when the dialog calls back with true; a false answer does
            // nothing.
            PrivacyDialogHelper.showLogoutDialog(this){
                if (it){
                    mViewModel.deleteAccount()
                }
            }
        }
        mDataBinding.tvExit.clickDelay {
            // The callback is empty, so this screen takes no action itself after logout and closes
            // only through the events observed in initDataObserver.
            mViewModel.logout {}
        }


    }

    override fun initDataObserver() {
        // A restart event closes the screen only when its value is true, while any finish event
        // closes it whatever its value.
        mViewModel.getRestartEvent().observe(this@AccountSetActivity) {
            if (it) {
                finish()
            }
        }
        mViewModel.getFinishEvent().observe(this@AccountSetActivity) {
            finish()
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.includeTitle.vStatusBar
    }

    override fun initView() {
        mDataBinding.includeTitle.tvTitle.text = "账号设置"
        initListener()
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_account_set
    }
}

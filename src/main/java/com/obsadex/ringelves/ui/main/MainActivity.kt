package com.obsadex.ringelves.ui.main

import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityMainBinding

/**
 * The app shell that the splash opens.
 */
class MainActivity : BusinessBaseActivity<MainViewModel, ActivityMainBinding>() {

    override fun getLayoutId(): Int = com.cssq.base.R.layout.activity_main

    override fun initView() {
    }

    override fun initDataObserver() {
    }

    override fun loadData() {
        mViewModel.getVipInfo()
    }
}

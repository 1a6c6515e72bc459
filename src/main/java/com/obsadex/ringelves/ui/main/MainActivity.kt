package com.obsadex.ringelves.ui.main

import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityMainBinding

/**
 * The app shell that the splash opens.
 */
class MainActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityMainBinding>() {

    override fun getLayoutId(): Int = com.cssq.base.R.layout.activity_main

    override fun initView() {
    }

    override fun initDataObserver() {
    }
}

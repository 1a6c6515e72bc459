/*
 * Hosts LocalRingFragment in fl_container under a 本地音乐 title bar.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.FragmentLocalMusicBinding
import com.obsadex.ringelves.ui.mine.fragment.LocalRingFragment
import com.xnxzm.xreeringtone.R

/**
 * 本地音乐: the device's music, listed by LocalRingFragment.
 */
class LocalMusicActivity : BusinessBaseActivity<BaseViewModel<Any>, FragmentLocalMusicBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_local_music

    override fun initView() {
        mDataBinding.includeTitleBar.tvTitle.text = "本地音乐"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        // The fragment is added only when the container is empty, so the fragment restored after
        // the activity is recreated is not added a second time.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, LocalRingFragment()).commit()
        }
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar
}

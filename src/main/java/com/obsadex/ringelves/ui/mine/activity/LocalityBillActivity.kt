/*
 * Hosts LocalRingFragment in fl_container and puts a 播放全部 action in the title bar that plays from
 * the first song. The fragment reports back through setHasSongs.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cssq.base.base.BaseViewModel
import com.cssq.tools.util.clickDelay
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityLocalityBillBinding
import com.obsadex.ringelves.ui.mine.fragment.LocalRingFragment
import com.xnxzm.xreeringtone.R

/**
 * 本地铃声: hosts LocalRingFragment, which tells it whether any songs were found; "播放全部"
 * shows only then.
 */
class LocalityBillActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityLocalityBillBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LocalityBillActivity::class.java))
        }
    }

    /**
     * Looked up on every access. It is valid only once the fragment is in the container, because
     * the cast fails if the container is empty.
     */
    private val fragment: LocalRingFragment
        get() = supportFragmentManager.findFragmentById(R.id.fl_container) as LocalRingFragment

    override fun getLayoutId(): Int = R.layout.activity_locality_bill

    override fun initView() {
        mDataBinding.includeTitleBar.tvTitle.text = "本地铃声"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.includeTitleBar.tvRight.text = "播放全部"
        // Asks the fragment to play from index 0.
        mDataBinding.includeTitleBar.tvRight.clickDelay { fragment.playSong(0) }
        // The fragment is added only when the container is empty, so a fragment restored after the
        // activity is recreated is kept.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, LocalRingFragment()).commit()
        }
    }

    override fun initDataObserver() {
    }

    fun setHasSongs(hasSongs: Boolean) {
        // GONE also removes the action's space from the title bar.
        mDataBinding.includeTitleBar.tvRight.visibility = if (hasSongs) View.VISIBLE else View.GONE
    }

    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar
}

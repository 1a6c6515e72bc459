/*
 * Lists the user's usually used ringtones. onResume asks the view model to load them each time the
 * screen comes back, and the observer writes the total into the title and the mapped rows into the
 * adapter. A row click plays the whole list from that row through RingtonePlayback, using the
 * player view model bound in initView. The more button opens the ringtone menu for that row.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityUsuallyRingBinding
import com.obsadex.ringelves.ui.mine.adapter.FavoriteRingAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.UsuallyRingActivityViewModel
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.ui.play.toRingtoneBean
import com.xnxzm.xreeringtone.R
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerBinder

/**
 * 常用铃声: the ringtones the user set, the last set first, with their count in the title.
 */
class UsuallyRingActivity : BusinessBaseActivity<UsuallyRingActivityViewModel, ActivityUsuallyRingBinding>() {

    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    val adapter = FavoriteRingAdapter { bean, _ -> RingtonePlayback.showMenu(this, bean) }

    override fun getLayoutId(): Int = R.layout.activity_usually_ring

    override fun initView() {
        PlayerBinder.bind(this, playerViewModel)
        // The plain title holds until the first result arrives; the observer then adds the count.
        mDataBinding.includeTitleBar.tvTitle.text = "常用铃声"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.common_empty_layout)
        adapter.setOnItemClickListener { _, _, position ->
            RingtonePlayback.play(this, playerViewModel, adapter.data, position)
        }
    }

    override fun initDataObserver() {
        mViewModel.usuallyList.observe(this) {
            // The count comes from the response's total field, not from the list size, e.g. a
            // total of 12 reads '常用铃声(12)'.
            mDataBinding.includeTitleBar.tvTitle.text = "常用铃声(${it.total})"
            adapter.setList(it.data.orEmpty().map { song -> song.toRingtoneBean() })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made while the screen was hidden show up on return.
        mViewModel.loadUsually()
    }

    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar
}

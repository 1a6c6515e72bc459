/*
 * Reuses SongListActivity's screen for the home's two song lists, choosing the title and the
 * request by the "type" extra. Both LiveData are observed, but only the one matching the type is
 * requested. Each result's songs are converted with toRingtoneBean and passed to show.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.app.Activity
import android.content.Intent
import com.obsadex.ringelves.ui.play.toRingtoneBean

/**
 * The home's two song lists: type "1" the recommended ringtones, "2" the selected list.
 */
class HomeSongListActivity : SongListActivity() {

    /**
     * Read from the intent on every access. Any value other than "1", including a missing one, is
     * treated as the selected list.
     */
    private val type get() = intent.getStringExtra("type")

    override fun initView() {
        super.initView()
        mDataBinding.includeTitleBar.tvTitle.text = if (type == "1") "推荐铃声" else "精选铃声"
    }

    override fun initDataObserver() {
        mViewModel.getHome1SongListLiveData().observe(this) { show(it.data.orEmpty().map { song -> song.toRingtoneBean() }) }
        mViewModel.getHome2SongListLiveData().observe(this) { show(it.data.orEmpty().map { song -> song.toRingtoneBean() }) }
    }

    override fun loadData() {
        // Only one list is requested, so only one of the two observers ever receives data.
        if (type == "1") mViewModel.getHome1SongList() else mViewModel.getHome2SongList()
    }

    companion object {
        fun startActivity(activity: Activity, type: String) {
            activity.startActivity(Intent(activity, HomeSongListActivity::class.java).putExtra("type", type))
        }
    }
}

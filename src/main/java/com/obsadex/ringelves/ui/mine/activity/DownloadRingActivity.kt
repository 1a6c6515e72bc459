/*
 * Lists the downloaded ringtone files from DownLoadManager.downloaded() and plays them through the
 * snow.player PlayerViewModel. The list and the count in the title are reloaded on every onResume,
 * so returning to the screen shows downloads added or removed elsewhere. Tapping a row plays the
 * whole list from that row and opens PlayMusicActivity.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityDownloadRingBinding
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.util.DownLoadManager
import com.xnxzm.xreeringtone.R
import java.io.File
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerBinder

/**
 * 我的下载: the downloaded ringtones; tapping one plays the list from there.
 */
class DownloadRingActivity : BusinessBaseActivity<BaseViewModel<Any>, ActivityDownloadRingBinding>() {

    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }

    private val adapter = object : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_ring_bell) {
        override fun convert(holder: BaseViewHolder, item: File) {
            // substringAfter returns the whole name when there is no '_'. So "123_Rain.mp3" shows
            // "Rain", and "Rain.mp3" shows "Rain".
            holder.setText(R.id.tv_name, titleOf(item))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_download_ring

    override fun initView() {
        // Binds the player before any tap can hand it a playlist.
        PlayerBinder.bind(this, playerViewModel)
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { finish() }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        // The empty layout shows whenever the file list is empty.
        adapter.setEmptyView(R.layout.common_empty_layout)
        adapter.setOnItemClickListener { _, _, position ->
            val playlist = Playlist.Builder()
            // The playlist is built from every listed file in list order. With three files and a
            // tap on index 1, playback starts at the second file of the three.
            adapter.data.forEach { file ->
                playlist.append(
                    MusicItem.Builder().setMusicId(file.nameWithoutExtension).setTitle(titleOf(file))
                        .setUri(file.path).autoDuration().build()
                )
            }
            playerViewModel.setPlaylist(playlist.build(), position, true)
            // The "ID" extra is the whole file name without extension, so "123_Rain.mp3" passes
            // "123_Rain", the same value used as the music id.
            startActivity(Intent(this, PlayMusicActivity::class.java).putExtra("ID", adapter.data[position].nameWithoutExtension))
        }
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the screen stays in step with the download
        // folder.
        val files = DownLoadManager.downloaded()
        mDataBinding.includeTitleBar.tvTitle.text = "我的下载(${files.size})"
        adapter.setList(files)
    }

    /** A downloaded file is named <id>_<title>. */
    private fun titleOf(file: File): String = file.nameWithoutExtension.substringAfter('_')
}

/*
 * Shows local ringtones from the view model in a RecyclerView, loads them only once storage
 * permission is granted, and hands a chosen position to the player. initView wires the views, the
 * explanation dialog, the PlayerViewModel binding and the adapter. initDataObserver mirrors
 * listLiveData into the adapter and the play-all view. onResume requests permission and loads
 * songs on grant, except when AppFlavor.需要广告() is true; then initView and the reward-video
 * callback reveal the list and load it. playSong turns the current list into a Playlist and opens
 * PlayLocalMusicActivity.
 */
package com.obsadex.ringelves.ui.mine.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.databinding.FragmentRingBillBinding
import com.obsadex.ringelves.ui.mine.activity.LocalityBillActivity
import com.obsadex.ringelves.ui.mine.adapter.LocalRingAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.LocalRingFragmentViewModel
import com.obsadex.ringelves.ui.play.activity.PlayLocalMusicActivity
import com.obsadex.ringelves.util.PermissionUtil
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.cssq.base.base.BaseLazyFragment
import com.cssq.tools.util.clickDelay
import com.xnxzm.xreeringtone.R
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.AppFlavor
import unnamed.PlayerBinder

/**
 * 本地铃声
 */
class LocalRingFragment :
    BaseLazyFragment<LocalRingFragmentViewModel, FragmentRingBillBinding>() {

    // 权限请求的 Dialog
    private var permissionDialog: Dialog? = null

    // 是否是第一次进入页面检查权限
    private var isFirstPermissionCheck = true

    /**
     * Assigned in initView; calling playSong before initView runs would throw because this is
     * still uninitialized.
     */
    private lateinit var playerViewModel: PlayerViewModel

    // 播放所有View
    private var playAllView: TextView? = null
    // 是否有存储权限
    fun hasStoragePermission(): Boolean {
        return PermissionUtil.hasStoragePermission()
    }

    // 授权信息
    private fun requestStoragePermission() {
        // With this flavor, onResume never requests permission; initView and
        // RewardVideoPermissionAction handle it instead.
        if (AppFlavor.需要广告()) return
        // 首次展示弹窗
        if (isFirstPermissionCheck) {
            // The explanation dialog appears only on the first call; the flag is cleared
            // regardless, so later resumes request permission silently. It is null until initView
            // creates it.
            permissionDialog?.show()
        }
        isFirstPermissionCheck = false

        // The dialog is dismissed whatever the result; on denial nothing loads and the adapter
        // keeps its current list.
        PermissionUtil.requestStoragePermission(this@LocalRingFragment) { allGranted, _, _ ->
            permissionDialog?.dismiss()

            if (allGranted) {
                // 权限已授予，加载本地铃声
                mViewModel.loadLocalSongs(requireContext())
            }
        }
    }

    override fun lazyLoadData() {
        // 懒加载数据
        if (AppFlavor.需要广告()) {
            // The feed ad is shown only while storage permission is missing.
            if (!hasStoragePermission()) {
                //信息流广告
                adStartFeed(mDataBinding.root.findViewById<ViewGroup>(R.id.fl_ad))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ring_bill
    }

    private val adapter: LocalRingAdapter by lazy { LocalRingAdapter() }

    override fun initDataObserver() {
        // 铃声数量
        mViewModel.playSizeLiveData().observe(this@LocalRingFragment) {
            if (AppFlavor.需要广告()) {
                // For example, a count of 12 is shown as "(共12首)".
                mDataBinding.root.findViewById<TextView>(R.id.tv_play_size)?.text = "(共${it}首)"
            }
        }
        // 观察本地铃声列表数据变化
        mViewModel.listLiveData.observe(this@LocalRingFragment) { songs -> // Get data from VM
            val hostActivity = context
            // An empty list shows the empty layout and hides play-all. The host is told only when
            // it is a LocalityBillActivity and AppFlavor.通知列表状态() holds.
            if (songs.isEmpty()) {
                // 找不到铃声了
                if (AppFlavor.通知列表状态() && hostActivity is LocalityBillActivity) {
                    hostActivity.setHasSongs(false)
                }

                adapter.setEmptyView(R.layout.common_empty_layout)
                playAllView?.visibility = View.GONE
            } else {
                if (AppFlavor.通知列表状态() && hostActivity is LocalityBillActivity) {
                    hostActivity.setHasSongs(true)
                }

                adapter.removeEmptyView()
                playAllView?.visibility = View.VISIBLE
            }
            // Runs for both branches, after the empty view has been set or removed.
            adapter.setList(songs)
        }
    }

    override fun initView() {
        if (AppFlavor.高级判断条件()) {
            playAllView = view?.findViewById(R.id.tvPlayAll)
            playAllView?.also {
                it.apply {
                    visibility = View.VISIBLE
                    clickDelay {
                        // 播放全部
                        playSong(0)
                    }
                }
            }
        }
        // If both flags are true, this lookup replaces playAllView. The view found first stays
        // visible and clickable, but the observer no longer hides or shows it.
        if (AppFlavor.需要显示播放全部()) {
            playAllView = view?.findViewById(R.id.tv_play_all)
            playAllView?.also {
                it.apply {
                    visibility = View.VISIBLE
                    clickDelay {
                        // 播放全部
                        playSong(0)
                    }
                }
            }
        }
        //需要广告？
        if (AppFlavor.需要广告()) {
            // Without permission, the list area is hidden behind the no-data view and ad. Tapping
            // sl_add runs a reward video that requests permission afterwards.
            if (!hasStoragePermission()) {
                mDataBinding.root.findViewById<View>(R.id.fl_ad)?.visibility = View.VISIBLE
                mDataBinding.root.findViewById<View>(R.id.ll_no_data)?.visibility = View.VISIBLE
                mDataBinding.root.findViewById<View>(com.cssq.tools.R.id.ll_all)?.visibility = View.GONE
                mDataBinding.recyclerViewBellList.visibility = View.GONE
                mDataBinding.root.findViewById<View>(R.id.sl_add)?.clickDelay {
                    startRewardVideoAD(onReward = RewardVideoPermissionAction(this))
                }
            } else {
                // On grant, this undoes the hidden state above and loads both the song count and
                // the songs.
                PermissionUtil.requestStoragePermission(this@LocalRingFragment) { allGranted, _, _ ->
                    if (allGranted) {
                        mDataBinding.root.findViewById<View>(R.id.ll_no_data)?.visibility = View.GONE
                        mDataBinding.root.findViewById<View>(R.id.fl_ad)?.visibility = View.GONE
                        mDataBinding.root.findViewById<View>(com.cssq.tools.R.id.ll_all)?.visibility = View.VISIBLE
                        mDataBinding.recyclerViewBellList.visibility = View.VISIBLE
                        mViewModel.loadLocalSongCount(requireContext())
                        mViewModel.loadLocalSongs(requireContext())
                    }
                }
            }
        }
        // 说明弹窗
        permissionDialog = PrivacyDialogHelper.createPermissionDialog(
            "存储权限使用说明：",
            "为您展示本地铃声",
            activity as AppCompatActivity
        )
        // Scoped to this fragment, so the player view model lives as long as the fragment does.
        playerViewModel = ViewModelProvider(this@LocalRingFragment).get(PlayerViewModel::class.java)
        PlayerBinder.bind(requireContext(), playerViewModel)
        // 初始化 RecyclerView
        mDataBinding.recyclerViewBellList.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerViewBellList.adapter = adapter
        // The adapter position is used as the playlist index, because playSong builds the playlist
        // from the same list in the same order.
        adapter.setOnItemClickListener { _, _, position ->
            playSong(position)
        }
        mDataBinding.root.findViewById<View>(com.cssq.tools.R.id.ll_all)?.clickDelay {
            // 播放全部
            playSong(0)
        }
    }

    /**
     * startIndex indexes listLiveData.value; a null list gives an empty playlist, but the player
     * activity still opens.
     */
    fun playSong(startIndex: Int) {
        // 播放列表的歌曲
        val currentSongs =
            mViewModel.listLiveData.value ?: emptyList() // Get current list from ViewModel

        val list = Playlist.Builder().apply {
            currentSongs.forEach {
                append(
                    MusicItem.Builder()
                        .setMusicId("")
                        .setTitle(it.song)
                        .setArtist(it.singer)
                        .setAlbum("")
                        .setDuration(it.duration / 1000)
                        .autoDuration()
                        .setPlayCount(0)
                        .setUri(it.path)
                        .setIconUri("")
                        .build()
                )
            }
        }.build()

        // The whole list is replaced each time, so playback starts at startIndex within the full
        // ringtone list.
        playerViewModel.setPlaylist(list, startIndex, true)

        startActivity(Intent(requireContext(), PlayLocalMusicActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted in system settings reloads the songs on
        // return.
        requestStoragePermission()
    }

    /** 激励视频回调：申请存储权限，授予后显示列表并加载本地铃声 **/
    private class RewardVideoPermissionAction(val fragment: LocalRingFragment) : () -> Unit {
        override fun invoke() {
            fragment.permissionDialog?.show()
            PermissionUtil.requestStoragePermission(fragment) { allGranted, _, _ ->
                fragment.permissionDialog?.dismiss()
                if (allGranted) {
                    fragment.mDataBinding.root.findViewById<View>(R.id.ll_no_data)?.visibility = View.GONE
                    fragment.mDataBinding.root.findViewById<View>(R.id.fl_ad)?.visibility = View.GONE
                    fragment.mDataBinding.root.findViewById<View>(com.cssq.tools.R.id.ll_all)?.visibility = View.VISIBLE
                    fragment.mDataBinding.recyclerViewBellList.visibility = View.VISIBLE
                    fragment.mViewModel.loadLocalSongCount(fragment.requireContext())
                    fragment.mViewModel.loadLocalSongs(fragment.requireContext())
                }
            }
        }
    }
}

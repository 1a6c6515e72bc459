/*
 * Shows the ring play history as a list, and turns a tap on a row or on a play-all control into a
 * playlist handed to the player, followed by a jump to PlayMusicActivity. Two LiveData streams
 * from the view model drive the screen: the history list fills the adapter and toggles the empty
 * view and play-all controls, and the total count labels the all-row. Each row's more button opens
 * a bottom sheet built by the inner MoreSheetDisplayer, whose menu actions go through
 * RingtoneMenuHelper. A delete from that sheet reloads history. Layout, styling and menus branch
 * on VipTypeChecker flags. initView must run first, because it creates the player view model and
 * the adapter that every handler uses.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.databinding.ActivityRecentlyRingBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.db.table.RingHistoryEntity
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.mine.adapter.RecentlyRingAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.RecentlyRingActivityViewModel
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.util.ConfigStore
import com.obsadex.ringelves.view.decoration.GridDividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.ColorUtils
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.VipTypeChecker
import unnamed.gone
import unnamed.visible

/**
 * The generic arguments fix the types of mViewModel and mDataBinding, which every method below
 * reads from the base class.
 */
class RecentlyRingActivity :
    AdBaseActivity<RecentlyRingActivityViewModel, ActivityRecentlyRingBinding>() {

    /**
     * Nullable because it is created in initView; every use goes through a safe call, so a list
     * update that arrives before then sets nothing.
     */
    var adapter: RecentlyRingAdapter? = null

    /**
     * Set on the first onResume, whatever the type flags, so the interstitial check is made at
     * most once per activity instance.
     */
    private var adShown = false

    override fun getLayoutId() = R.layout.activity_recently_ring

    override fun initDataObserver() {
        // Only isTypeO builds act on the count; other builds leave the all-row as laid out. For
        // example, a count of 7 shows the row with "(共7首)", and 0 hides it.
        mViewModel.getTotalCount().observe(this) {
            if (!VipTypeChecker.isTypeO()) {
                return@observe
            }
            if (it != 0) {
                // The safe calls do nothing when the layout in use has no view with this id.
                mDataBinding.root.findViewById<LinearLayout>(com.cssq.tools.R.id.ll_all)?.visibility = View.VISIBLE
                mDataBinding.root.findViewById<TextView>(R.id.tv_play_size)?.text = "(共" + it + "首)"
            } else {
                mDataBinding.root.findViewById<LinearLayout>(com.cssq.tools.R.id.ll_all)?.visibility = View.GONE
            }
        }
        // setList runs for empty lists too, so deleting the last entry clears the old rows as well
        // as showing the empty view.
        mViewModel.getHistoryList().observe(this) {
            //添加空布局
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
                if (VipTypeChecker.isTypeY() || VipTypeChecker.isTypeX() || VipTypeChecker.isTypeH()) {
                    // These builds look tv_play_all up without a safe call, so their layout must
                    // contain it.
                    findViewById<View>(R.id.tv_play_all).gone()
                } else if (VipTypeChecker.isTypeS()) {
                    mDataBinding.root.findViewById<View>(R.id.ll_play_all)?.gone()
                }
            } else {
                adapter?.removeEmptyView()
                if (VipTypeChecker.isTypeY() || VipTypeChecker.isTypeX() || VipTypeChecker.isTypeH()) {
                    findViewById<View>(R.id.tv_play_all).visible()
                } else if (VipTypeChecker.isTypeS()) {
                    mDataBinding.root.findViewById<View>(R.id.ll_play_all)?.visible()
                    // For example, three history entries show "（共3首）".
                    mDataBinding.root.findViewById<TextView>(R.id.tv_music_total)?.text =
                        "（共" + it.size + "首）"
                }
            }
            adapter?.setList(it)
        }
    }

    /**
     * Assigned at the start of initView; playAll and playEntry call setPlaylist on it, so neither
     * may run before initView.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun initView() {
        // Scoped to this activity through ViewModelProvider(this), so it lives as long as the
        // screen, and it is handed to PlayerBinder before any playback call.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerBinder.bind(requireContext(), playerViewModel)
        // The first matching branch wins, so where a type appears in more than one condition, the
        // earlier branch decides. Types matched by no branch get a white title and a white back
        // icon.
        if (VipTypeChecker.isTypeQ() || VipTypeChecker.isTypeS()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        } else if (VipTypeChecker.isTypeK() || VipTypeChecker.isTypeY() || VipTypeChecker.isTypeX() || VipTypeChecker.isTypeH() || VipTypeChecker.isTypeR() || VipTypeChecker.isTypeE()) {
            // 保持默认标题栏样式
        } else if (VipTypeChecker.isTypeL() || VipTypeChecker.isTypeJ()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else if (VipTypeChecker.isTypeN() || VipTypeChecker.isTypeJ() || VipTypeChecker.isTypeP() ||  VipTypeChecker.isTypeT()) {
            // 保持默认标题栏样式
        } else if(VipTypeChecker.isTypeI()){
            mDataBinding.includeTitleBar.tvTitle.gone()
        } else {
            mDataBinding.includeTitleBar.tvTitle.setTextColor(ColorUtils.parseColor("#ffffff"))
            mDataBinding.includeTitleBar.ivBack.setImageDrawable(this.resources.getDrawable(com.cssq.base.R.drawable.icon_back_white))
        }
        // Set after the styling branches for every type, including isTypeI, where the title view
        // is hidden.
        mDataBinding.includeTitleBar.tvTitle.text = "最近播放"
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { onBackPressed() }

        if (VipTypeChecker.isTypeS()) {
            // isTypeS builds also wire an iv_back found by id, with a safe call in case the layout
            // lacks it.
            mDataBinding.root.findViewById<View>(R.id.iv_back)?.setOnClickListener { onBackPressed() }
        }
        val rv = mDataBinding.recyclerView
        rv.layoutManager = LinearLayoutManager(requireContext())
        // Color 0 is fully transparent, so these dividers only add vertical gaps: 12dp for Y, 16dp
        // for T, 24dp for S and 20dp otherwise. P, X and H get no gap.
        if (!VipTypeChecker.isTypeP() && !VipTypeChecker.isTypeX() && !VipTypeChecker.isTypeH()) {
            if (VipTypeChecker.isTypeY()) {
                rv.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(DimenUtils.dpToPx(12))
                        .color(0)
                        .build()
                )
            } else if (VipTypeChecker.isTypeT()) {
                rv.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(DimenUtils.dpToPx(16))
                        .color(0)
                        .build()
                )
            } else if (VipTypeChecker.isTypeS()) {
                rv.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(DimenUtils.dpToPx(24))
                        .color(0)
                        .build()
                )
            } else {
                rv.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(DimenUtils.dpToPx(20))
                        .color(0)
                        .build()
                )
            }
        }
        // A new MoreSheetDisplayer per tap; it holds no state, so sheets share nothing.
        adapter = RecentlyRingAdapter { ringHistoryEntity, position ->
            MoreSheetDisplayer().showMoreSheet(ringHistoryEntity, position)
        }
        if (!VipTypeChecker.isTypeH()) {
            // Inflated with a null parent, so the header's root layout params are not resolved
            // against a parent; isTypeH builds get no header.
            val view =
                LayoutInflater.from(this).inflate(R.layout.head_recently_layout, null)
            adapter?.addHeaderView(view)
        }
        // The header is added before the adapter is attached to the list.
        rv.adapter = adapter
        mViewModel.loadHistory()

        mViewModel.initData()

        // Must follow the adapter's creation, since initListener registers the item click through
        // adapter?.
        initListener()

    }

    private fun initListener() {
        mDataBinding.root.findViewById<LinearLayout>(com.cssq.tools.R.id.ll_all)
            ?.clickDelay { playAll() }
        // 绑定点击事件（播放）
        adapter?.setOnItemClickListener { _, _, position ->
            val ringHistoryEntity = this.adapter?.data?.getOrNull(position) as RingHistoryEntity
            playEntry(ringHistoryEntity, position)
        }
        // Which play-all view gets the handler depends on the type; types not listed here have
        // only the ll_all handler above.
        if (VipTypeChecker.isTypeY() || VipTypeChecker.isTypeT() || VipTypeChecker.isTypeI() || VipTypeChecker.isTypeX() || VipTypeChecker.isTypeH()) {
            findViewById<View>(R.id.tv_play_all).clickDelay {
                playAll()
            }
        } else if (VipTypeChecker.isTypeS()) {
            mDataBinding.root.findViewById<View>(R.id.tv_play_all)?.clickDelay {
                playAll()
            }
        }

    }

    /**
     * The playlist always starts at index 0, covering the whole current history.
     */
    fun playAll() {
        val playlist = Playlist.Builder()
        // Read at click time, so the playlist reflects the latest value loadHistory delivered; a
        // null value becomes an empty playlist.
        val list: List<RingHistoryEntity> = mViewModel.getHistoryList().value ?: emptyList()
        list.forEach { entity ->
            playlist.append(
                MusicItem.Builder()
                    .setMusicId(entity.musicId)
                    .setTitle(entity.title)
                    .setArtist(entity.artist)
                    .setAlbum(entity.album)
                    .setDuration(entity.duration)
                    .autoDuration()
                    .setPlayCount(entity.playCount)
                    .setUri(entity.uri)
                    .setIconUri(entity.iconUri)
                    .build()
            )
        }
        val finalPlaylist: Playlist = playlist.build()
        // 播放列表第0个
        playerViewModel.setPlaylist(finalPlaylist, 0, true)
        // 跳播放界面
        startActivity(
            Intent(
                requireContext(),
                PlayMusicActivity::class.java
            ).apply {
                // The isNotEmpty check keeps list[0] from throwing on an empty history; the player
                // takes the music id, as playEntry passes it.
                putExtra("ID", if (list.isNotEmpty()) list[0].musicId else "")
            })
    }

    /**
     * Builds the same full-history playlist as playAll but starts at the given position. For
     * example, with history A, B, C and a tap on B (position 1), the playlist is [A, B, C]
     * starting at 1, and "ID" carries B's music id.
     */
    private fun playEntry(entry: RingHistoryEntity, position: Int) {
        // 构造播放列表
        val playlist = Playlist.Builder()
        val list: List<RingHistoryEntity> = mViewModel.getHistoryList().value ?: emptyList()
        list.forEach { entity ->
            playlist.append(
                MusicItem.Builder()
                    .setMusicId(entity.musicId)
                    .setTitle(entity.title)
                    .setArtist(entity.artist)
                    .setAlbum(entity.album)
                    .setDuration(entity.duration)
                    .autoDuration()
                    .setPlayCount(entity.playCount)
                    .setUri(entity.uri)
                    .setIconUri(entity.iconUri)
                    .build()
            )
        }
        val finalPlaylist: Playlist = playlist.build()
        // 从点击的位置开始播放
        playerViewModel.setPlaylist(finalPlaylist, position, true)
        // 跳播放界面
        startActivity(
            Intent(
                requireContext(),
                PlayMusicActivity::class.java
            ).apply {
                putExtra("ID", entry.musicId)
            })
    }

    /**
     * An inner class, so it can reach the activity's context, view model and playEntry.
     */
    inner class MoreSheetDisplayer {

        fun showMoreSheet(ringHistoryEntity: RingHistoryEntity, position: Int) {
            // The dialog and binding are created fresh on every call, so no adapter or decoration
            // carries over between sheets.
            val bottomSheetDialog: MyBottomSheetDialog = MyBottomSheetDialog(requireContext())
            val binding =
                MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))

            val recyclerView: RecyclerView = binding.recyclerView
            var moreSheetAdapter = MoreSheetAdapter()
            // isTypeO builds skip this block, so no layout manager or decoration is set here for
            // them.
            if (!VipTypeChecker.isTypeO()) {
                val layoutManager = if (VipTypeChecker.isTypeI()) {
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                } else {
                    // Column counts: Q 6, F/R/E 5, D 3, N 6, P 5, G 6, X or H with ConfigStore
                    // disabled 5, otherwise 4. For example, an isTypeH build with ConfigStore
                    // enabled falls through to 4.
                    GridLayoutManager(
                        requireContext(),
                        if (VipTypeChecker.isTypeQ()) {
                            6
                        } else if (VipTypeChecker.isTypeF() || VipTypeChecker.isTypeR() || VipTypeChecker.isTypeE()) {
                            5
                        } else if (VipTypeChecker.isTypeD()) {
                            3
                        } else if (VipTypeChecker.isTypeN()) {
                            6
                        } else if (VipTypeChecker.isTypeP()) {
                            5
                        } else {
                            if (VipTypeChecker.isTypeG()) {
                                6
                            } else if (VipTypeChecker.isTypeX() || (VipTypeChecker.isTypeH() && !ConfigStore.isEnabled())) {
                                5
                            } else {
                                4
                            }
                        }
                    )
                }
                // The decoration's column count repeats the span count chosen above; a change to
                // one needs the same change to the other, or the spacing will not line up with the
                // grid.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        GridDividerItemDecoration(
                            if (VipTypeChecker.isTypeQ()) {
                                6
                            } else if (VipTypeChecker.isTypeF() || VipTypeChecker.isTypeR() || VipTypeChecker.isTypeE()) {
                                5
                            } else if (VipTypeChecker.isTypeD()) {
                                3
                            } else if (VipTypeChecker.isTypeN() || VipTypeChecker.isTypeG()) {
                                6
                            } else if (VipTypeChecker.isTypeP() || VipTypeChecker.isTypeX() || (VipTypeChecker.isTypeH() && !ConfigStore.isEnabled())) {
                                5
                            } else {
                                4
                            },
                            DimenUtils.dpToPx(10),
                            if (VipTypeChecker.isTypeD()) {
                                DimenUtils.dpToPx(8)
                            } else {
                                DimenUtils.dpToPx(0)
                            },
                        )
                    )
                }
                recyclerView.layoutManager = layoutManager
            }
            recyclerView.adapter = moreSheetAdapter
            if (VipTypeChecker.isTypeY()
                || VipTypeChecker.isTypeX()
                || VipTypeChecker.isTypeO()
                || VipTypeChecker.isTypeH()
            ) {
                RingtoneMenuHelper.queryIsCollected(this@RecentlyRingActivity, id = ringHistoryEntity.musicId) {
                    moreSheetAdapter.setCollected(it)
                    // notifyDataSetChanged redraws the items once the query result has been
                    // stored.
                    moreSheetAdapter.notifyDataSetChanged()
                }
                moreSheetAdapter.setList(RingtoneMenuHelper.buildListMenu())
            } else {
                if (VipTypeChecker.isTypeI()) {
                    RingtoneMenuHelper.queryIsCollected(this@RecentlyRingActivity, id = ringHistoryEntity.musicId) {
                        moreSheetAdapter.setCollected(it)
                        moreSheetAdapter.notifyDataSetChanged()
                    }
                    moreSheetAdapter.setList(
                        RingtoneMenuHelper.buildDefaultMenu()
                    )
                } else {
                    moreSheetAdapter.setList(RingtoneMenuHelper.buildRingMenu())
                }
            }
            // Forwards both the history row position, used to play from that row, and the menu
            // item position, used to pick the menu entry.
            moreSheetAdapter.setOnItemClickListener { adapter, view, menuPosition ->
                onMenuItemClick(
                    ringHistoryEntity,
                    this@RecentlyRingActivity,
                    moreSheetAdapter,
                    bottomSheetDialog,
                    position,
                    adapter,
                    view,
                    menuPosition
                )

            }
            binding.ivClose.setOnClickListener {
                dismissOnClick(bottomSheetDialog, it)
            }
            // The content must be set before the design_bottom_sheet container lookup below can
            // find anything.
            bottomSheetDialog.setContentView(binding.root)

            // Clearing the Material sheet container's background lets the inflated layout's own
            // background show.
            bottomSheetDialog.window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)
                ?.setBackgroundColor(
                    Color.TRANSPARENT
                )

            bottomSheetDialog.show()
        }

        /**
         * Maps the chosen menu entry and a RingtoneBean copy of the history entry onto
         * RingtoneMenuHelper. It passes a play callback for this row, a delete callback, and the
         * current collected flag, then closes the sheet whatever was chosen.
         */
        private fun onMenuItemClick(
            ringHistoryEntity: RingHistoryEntity,
            recentlyRingActivity: RecentlyRingActivity,
            moreSheetAdapter: MoreSheetAdapter,
            bottomSheetDialog: MyBottomSheetDialog,
            dataBeanPosition: Int,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // 处理更多菜单的点击
            val moreSheetBean = adapter.data[position] as MoreSheetBean
            // Duration and play count are passed as strings, converted from the entity's values.
            val ringtoneBean = RingtoneBean(
                ringHistoryEntity.musicId,
                ringHistoryEntity.uri,
                ringHistoryEntity.iconUri,
                ringHistoryEntity.title,
                ringHistoryEntity.artist,
                ringHistoryEntity.duration.toString(),
                ringHistoryEntity.playCount.toString(),
                ringHistoryEntity.album,
                false,
                ringHistoryEntity
            )
            RingtoneMenuHelper.handleMoreSheetClick(
                requireActivity() as AdBaseActivity<*, *>,
                moreSheetBean,
                ringtoneBean,
                { playEntryAt(recentlyRingActivity, ringHistoryEntity, dataBeanPosition) },
                {
                    // Deletes and then reloads, so the list observer shows the updated history;
                    // isTypeO builds also reload the count so the "(共N首)" label follows.
                    viewModelOf(recentlyRingActivity).deleteHistory(ringHistoryEntity)
                    viewModelOf(recentlyRingActivity).loadHistory()
                    if (VipTypeChecker.isTypeO()) {
                        viewModelOf(recentlyRingActivity).loadTotalCount()
                    }
                },
                moreSheetAdapter.isCollected()
            )
            // Dismissed after handleMoreSheetClick returns, for every menu item.
            bottomSheetDialog.dismiss()
        }

        private fun dismissOnClick(bottomSheetDialog: MyBottomSheetDialog, view: View) {
            bottomSheetDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so songs played while another screen was open show
        // up in the list.
        mViewModel.loadHistory()
        if (VipTypeChecker.isTypeO()) {
            mViewModel.loadTotalCount()
        }
        // The flag is set before the type check, so builds without the interstitial also stop
        // checking after the first resume.
        if (!adShown) {
            adShown = true
            if (VipTypeChecker.isTypeY() || VipTypeChecker.isTypeX() || VipTypeChecker.isTypeO() || VipTypeChecker.isTypeH()) {
                adStartInterstitial()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the given activity's view model; the sheet passes the outer activity, so this is the
     * screen's own mViewModel.
     */
    private fun viewModelOf(recentlyRingActivity: RecentlyRingActivity) = recentlyRingActivity.mViewModel

    override fun statusBarIsDark(): Boolean {
        // True only for the K, Y, X, R, E, N, P and T types.
        return VipTypeChecker.isTypeK() || VipTypeChecker.isTypeY() || VipTypeChecker.isTypeX() || VipTypeChecker.isTypeR() || VipTypeChecker.isTypeE() || VipTypeChecker.isTypeN() || VipTypeChecker.isTypeP() ||  VipTypeChecker.isTypeT()
    }

    override fun statusBarView(): View = mDataBinding.includeTitleBar.vStatusBar

    /**
     * Lets the sheet's play callback call the activity's private playEntry with the row and
     * position from the sheet.
     */
    private fun playEntryAt(recentlyRingActivity: RecentlyRingActivity, entry: RingHistoryEntity, position: Int) {
        recentlyRingActivity.playEntry(entry, position)
    }
}

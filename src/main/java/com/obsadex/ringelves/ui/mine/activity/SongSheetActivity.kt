/*
 * Shows one ringtone sheet. It reads the sheet's id, name, cover URL and description from the
 * launching Intent, hands the id to the view model, and lists the returned ringtones in a
 * RecyclerView whose header, title bar and menus change with AppFlavor checks. Tapping a row or a
 * play button turns the current list into a Playlist for the PlayerViewModel and opens
 * PlayMusicActivity with the chosen ringtone's id. Each row's more action opens a bottom sheet of
 * menu entries built by RingtoneMenuHelper. The title-bar more icon opens a popup that renames or
 * deletes the sheet through the editor view model. The name, description and cover URL fields
 * change on rename results and on UpdateSongSheetEvent, and onResume applies them to the header
 * again.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.databinding.ActivitySongSheetBinding
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBinding
import com.obsadex.ringelves.dialog.MyBottomSheetDialog
import com.obsadex.ringelves.dialog.SheetPopupMenu
import com.obsadex.ringelves.event.UpdateSongSheetEvent
import com.obsadex.ringelves.ui.RingtoneMenuHelper
import com.obsadex.ringelves.ui.home.viewmodel.MoreSheetBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.mine.adapter.SongSheetAdapter
import com.obsadex.ringelves.ui.mine.viewmodel.EditorSongSheetActivityViewModel
import com.obsadex.ringelves.ui.mine.viewmodel.SongSheetActivityViewModel
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.play.adapter.MoreSheetAdapter
import com.obsadex.ringelves.util.ConfigStore
import com.obsadex.ringelves.util.PrivacyDialogHelper
import com.obsadex.ringelves.view.decoration.GridDividerItemDecoration
import com.bumptech.glide.Glide
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.AppFlavor
import unnamed.DimenUtils
import unnamed.PlayerBinder
import unnamed.UserManager
import unnamed.gone
import unnamed.toColor
import unnamed.visible

/**
 * mViewModel and mDataBinding come from AdBaseActivity. regEvent returning true is what lets
 * updateSongSheetEvent receive EventBus posts.
 */
class SongSheetActivity : AdBaseActivity<SongSheetActivityViewModel, ActivitySongSheetBinding>() {

    /**
     * Lazy, so the editor view model is only created when a flavor path first touches it. initView
     * calls setSheetId on it only in the flavor branches that also wire up rename or delete.
     */
    private val editorViewModel by lazy {
        ViewModelProvider(this)[EditorSongSheetActivityViewModel::class.java]
    }

    /**
     * These four fields start empty and are filled in initView from the Intent extras, with a
     * missing extra becoming empty through orEmpty. Rename results and UpdateSongSheetEvent
     * overwrite them later, and onEditClick and onEditSheetClick pass them on to the editor
     * screen.
     */
    private var sheetName = ""
    private var sheetId = ""
    private var sheetUrl = ""
    private var sheetDesc = ""

    companion object{
        /**
         * The extra keys here must match the ones initView reads. playCount defaults to null and
         * is only read by the play-count flavor, to fill the count text before the list loads.
         */
        fun startActivity(context: Context, id:String, name:String, url:String, desc:String, playCount:String? = null){
            val intent = Intent(context,SongSheetActivity::class.java).apply {
                putExtra("key_id", id)
                putExtra("key_name", name)
                putExtra("key_url", url)
                putExtra("key_desc", desc)
                putExtra("key_count", playCount)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Only this activity assigns the adapter, and it does so in initView. Any code that runs
     * earlier reaches it through safe calls, which then do nothing.
     */
    var songSheetAdapter: SongSheetAdapter? = null
        private set
    /**
     * lateinit: assigned on the first line of initView. playFromBean and playAllSongsInList read
     * it, so neither may run before initView.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId(): Int = R.layout.activity_song_sheet

    override fun regEvent(): Boolean = true

    /**
     * When the base class reports a return through fromBack, back-interstitial flavors also start
     * an interstitial with an empty completion callback.
     */
    override fun fromBack() {
        super.fromBack()
        if (AppFlavor.isBackInterstitialFlavor()){
            adStartInterstitial {  }
        }
    }
    /**
     * Registers the LiveData observers. Each ringtoneList emission toggles the empty view and the
     * play-all bar, sets the cover, replaces the adapter list and refreshes the count text.
     */
    override fun initDataObserver() {
        mViewModel.ringtoneList.observe(this) { list ->
            if (list.isEmpty()) {
                songSheetAdapter?.setEmptyView(R.layout.common_empty_layout)
                if (AppFlavor.isPlayAllFlavor()) {
                    mDataBinding.root.findViewById<View?>(R.id.ll_play_all)?.gone()
                }
            } else {
                songSheetAdapter?.removeEmptyView()
                if (AppFlavor.isPlayAllFlavor()) {
                    mDataBinding.root.findViewById<View?>(R.id.ll_play_all)?.visible()
                    // The count comes from the emitted list, so a sheet of 12 ringtones shows 12
                    // inside the template.
                    mDataBinding.root.findViewById<TextView?>(R.id.tv_music_total)?.text =
                        "（共${list.size}首）"
                }
            }

            if (AppFlavor.isCoverHeaderFlavor()) {
                // The header cover uses the first ringtone's icon. An empty list leaves whatever
                // the view already shows.
                val ivSongSheetCover = findViewById<ImageFilterView>(R.id.iv_song_sheet_cover)
                if (list.isNotEmpty()) {
                    Glide.with(ivSongSheetCover).load(list[0].iconUrl).centerCrop()
                        .error(R.drawable.icon_app_logo)
                        .placeholder(R.drawable.icon_app_logo)
                        .into(ivSongSheetCover)
                }
            }

            // The play-count block below reads the adapter's data, so it must run after setList to
            // count the list just set.
            songSheetAdapter?.setList(list)

            if (AppFlavor.isPlayCountFlavor()) {
                if (songSheetAdapter?.data?.size == 0) {
                    mDataBinding.root.findViewById<LinearLayout?>(com.cssq.tools.R.id.ll_all)?.visibility = View.GONE
                } else {
                    mDataBinding.root.findViewById<LinearLayout?>(com.cssq.tools.R.id.ll_all)?.visibility = View.VISIBLE
                    mDataBinding.root.findViewById<TextView?>(R.id.tv_play_size)?.text =
                        "(共${songSheetAdapter?.data?.size}首)"
                }
            }
        }

        // Rename and delete results are only observed in these flavors. In any other flavor, a
        // result posted on these LiveData changes nothing on this screen.
        if (AppFlavor.isBackInterstitialFlavor() || AppFlavor.isRenameDialogFlavor() || AppFlavor.isCoverHeaderFlavor()||AppFlavor.isLinearMenuFlavor()||AppFlavor.isNameCheckFlavor()||AppFlavor.isHeaderlessFlavor()) {
            editorViewModel.renameResult.observe(this) {
                // A rename updates both visible names and the sheetName field, so onResume, the
                // editor launch and the popup all use the new name afterwards.
                mDataBinding.includeTitleBar.tvTitle.text = it
                mDataBinding.tvSheetName.text = it
                sheetName = it
                if (AppFlavor.isCoverHeaderFlavor()) {
                    val tvSongSheetName = findViewById<TextView>(R.id.tv_song_sheet_name)
                    tvSongSheetName.text = sheetName
                }

                ToastUtil.showShort("修改成功")
            }

            editorViewModel.deleteResult.observe(this) {
                ToastUtil.showLong("删除成功")
                // After a successful delete, the sheet no longer exists, so the screen closes
                // itself.
                finish()
            }
        }
    }

    /**
     * Order matters here: the player is bound first, then the extras are read, then the view model
     * gets the id before the loads near the end of this method.
     */
    override fun initView() {
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        // Done before any click listener is wired, since playback goes through playerViewModel.
        PlayerBinder.bind(requireContext(), playerViewModel)

        sheetId = intent.getStringExtra("key_id").orEmpty()
        sheetName = intent.getStringExtra("key_name").orEmpty()
        sheetUrl = intent.getStringExtra("key_url").orEmpty()
        sheetDesc = intent.getStringExtra("key_desc").orEmpty()

        // Must come before loadRingtones and loadSheetDetail below, which act on the sheet set
        // here.
        mViewModel.setSheetId(sheetId)

        if (AppFlavor.isRenameDialogFlavor() || AppFlavor.isSheetTitleFlavor() || AppFlavor.isPlayCountFlavor()) {
            mDataBinding.includeTitleBar.tvTitle.text = sheetName
        }else{
            mDataBinding.includeTitleBar.tvTitle.text = "我的铃单"
        }

        // Until the first list arrives, the count shows the value the caller passed as key_count.
        // The ringtoneList observer later replaces it with the adapter size.
        if (AppFlavor.isPlayCountFlavor()) {
            mDataBinding.root.findViewById<TextView?>(R.id.tv_play_size)?.text =
                "(共${intent.getStringExtra("key_count")}首)"
        }

        when {
            // Only the first matching flavor in this when runs. A flavor that is both
            // rename-dialog and play-all only gets the rename-dialog setup.
            AppFlavor.isRenameDialogFlavor() -> {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
                editorViewModel.setSheetId(sheetId)
                mDataBinding.includeTitleBar.tvRight.visible()
                // The right-hand title text plays the adapter's first ringtone from index 0. An
                // empty list does nothing.
                mDataBinding.includeTitleBar.tvRight.clickDelay(500L) { songSheetAdapter?.data?.getOrNull(0)?.let { playFromBean(it, 0) } }
                mDataBinding.root.findViewById<TextView?>(R.id.tv_delete)?.clickDelay {
                    PrivacyDialogHelper.showDeleteDialog(this){
                        // The delete only runs when the confirmation dialog reports true.
                        if (it) editorViewModel.deleteSheet()
                    }
                }
            }
            AppFlavor.isPlayAllFlavor() -> {
                ImmersionBar.with(this).statusBarDarkFont(true).init()

                mDataBinding.root.findViewById<TextView?>(com.cssq.ad.R.id.tv_title_name)?.text = sheetName
                mDataBinding.root.findViewById<View?>(R.id.iv_back)
                    ?.setOnClickListener { this@SongSheetActivity.onBackClick() }
                mDataBinding.root.findViewById<View?>(R.id.tv_play_all)?.clickDelay { playAllSongsInList() }
            }
            AppFlavor.isSheetTitleFlavor() ||AppFlavor.isHeaderlessFlavor()-> {
            }
            else -> {
                // Default styling: white title text and a white back arrow.
                mDataBinding.includeTitleBar.tvTitle.setTextColor("#ffffff".toColor())
                mDataBinding.includeTitleBar.ivBack.setImageDrawable(resources.getDrawable(com.cssq.base.R.drawable.icon_back_white))
            }
        }
        // Set for every flavor after the first when, so the back arrow always calls onBackPressed.
        mDataBinding.includeTitleBar.ivBack.setOnClickListener { onBackButtonClick() }
        when {
            // This when is independent of the one above, and its branches can overwrite the title
            // text, colour and back icon set there. For example, back-interstitial flavors end
            // with a dark title and a black arrow.
            AppFlavor.isEditButtonFlavor() -> {
                mDataBinding.includeTitleBar.tvRight.visibility = View.VISIBLE
                mDataBinding.includeTitleBar.tvRight.setOnClickListener { onEditSheetClick() }
                mDataBinding.includeTitleBar.tvRight.text = "编辑铃单"
                mDataBinding.includeTitleBar.tvRight.setTextColor(Color.WHITE)
            }
            AppFlavor.isBackInterstitialFlavor()||AppFlavor.isNameCheckFlavor() -> {
                // Each branch that shows the more icon with edit actions also sets the sheet id on
                // the editor view model, so rename and delete act on this sheet.
                editorViewModel.setSheetId(sheetId)
                mDataBinding.includeTitleBar.tvTitle.text = sheetName
                mDataBinding.includeTitleBar.tvTitle.setTextColor("#1A1A1A".toColor())
                mDataBinding.includeTitleBar.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_black)
                mDataBinding.includeTitleBar.ivRight.visibility = View.VISIBLE
                mDataBinding.includeTitleBar.ivRight.setImageResource(R.drawable.ic_tilte_bar_more)
                mDataBinding.includeTitleBar.ivRight.setOnClickListener { onMoreClickedEdit() }
            }
            AppFlavor.isHeaderlessFlavor() -> {
                editorViewModel.setSheetId(sheetId)
                mDataBinding.includeTitleBar.tvTitle.text = sheetName
                mDataBinding.includeTitleBar.ivRight.visibility = View.VISIBLE
                mDataBinding.includeTitleBar.ivRight.setImageResource(R.drawable.ic_tilte_bar_more)
                mDataBinding.includeTitleBar.ivRight.setOnClickListener { onMoreClickedNormal() }
            }
            AppFlavor.isCoverHeaderFlavor() -> {
                editorViewModel.setSheetId(sheetId)
                findViewById<TextView>(R.id.tv_song_sheet_name).text = sheetName
                // Cover-header flavors hide the bar title and show the name in tv_song_sheet_name
                // instead. The renameResult observer updates the same view.
                mDataBinding.includeTitleBar.tvTitle.gone()
                mDataBinding.includeTitleBar.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_black)
                mDataBinding.includeTitleBar.ivRight.visibility = View.VISIBLE
                mDataBinding.includeTitleBar.ivRight.setImageResource(R.drawable.ic_tilte_bar_more)
                mDataBinding.includeTitleBar.ivRight.setOnClickListener { onMoreClickedEdit() }
            }
            AppFlavor.isLinearMenuFlavor() -> {
                mDataBinding.includeTitleBar.tvTitle.gone()
                findViewById<TextView>(R.id.tv_song_sheet_name).text = sheetName
            }
        }

        mDataBinding.let {
            // Shows the current user's avatar and id in the header, with the app logo while
            // loading or on error.
            Glide.with(it.ivAvatar).load(UserManager.getAvatarUrl()).centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(it.ivAvatar)
            it.tvUserId.text = UserManager.getUserId().toString()
        }

        mDataBinding.tvEdit.setOnClickListener { onEditClick() }

        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Vertical spacing is only added outside these flavors: 24dp for play-all and 20dp
            // otherwise. Colour 0 is fully transparent, so only the gap shows.
            if (!AppFlavor.isCompactListFlavor() && !AppFlavor.isBackInterstitialFlavor() &&!AppFlavor.isNameCheckFlavor()&&!AppFlavor.isHeaderlessFlavor()) {
                if (AppFlavor.isPlayAllFlavor()) {
                    addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(DimenUtils.dpToPx(24)).color(0).build()
                )
                } else {
                    addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(DimenUtils.dpToPx(20)).color(0).build()
                )
                }
            }
            // Called for a row's more action with the ringtone. It builds a new dialog and binding
            // on every call, so no menu state carries over between rows.
            songSheetAdapter = SongSheetAdapter { ringtone, _ ->
                val dialog = MyBottomSheetDialog(requireContext())
                val binding = MoreBottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()))
                dialog.setContentView(binding.root)
                // Clears the bottom-sheet container background so only the inflated layout's own
                // background shows.
                dialog.window?.findViewById<View?>(com.cssq.ad.R.id.design_bottom_sheet)
                    ?.setBackgroundColor(Color.TRANSPARENT)
                val rv = binding.recyclerView
                val adapter = MoreSheetAdapter()
                // For grid menus, the span count here and the divider's span count below must
                // describe the same column count. Both when blocks list the same flavour checks in
                // different orders, so they must be kept in step.
                val layoutManager = if (AppFlavor.isLinearMenuFlavor() || AppFlavor.isPlayCountFlavor()) {
                    // Linear and play-count flavors get a one-column vertical list, though the
                    // grid divider below is still added.
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                } else {
                    GridLayoutManager(
                        requireContext(),
                        when {
                            // The first true condition wins: a flavor that is both wide-menu and
                            // five-column gets 6 columns.
                            AppFlavor.isWideMenuFlavor() -> {6}
                            AppFlavor.isFiveColumnMenuFlavor() || AppFlavor.isFiveColumnGridFlavor() || AppFlavor.isGridMenuFlavor() -> {
                                5
                            }
                            AppFlavor.isThreeColumnMenuFlavor() -> {
                                3
                            }
                            AppFlavor.isSixColumnMenuFlavor() -> {
                                6
                            }
                            AppFlavor.isTopCoverFlavor() -> {
                                5
                            }
                            AppFlavor.isRenameDialogFlavor()-> {1}
                            AppFlavor.isNameCheckFlavor()||(AppFlavor.isHeaderlessFlavor()&&!ConfigStore.isEnabled())->{5}
                            else -> {
                                4
                            }
                        }
                    )
                }
                // The binding is inflated anew for each dialog, so this RecyclerView starts with
                // no decorations. The guard only stops a second divider if the same view were set
                // up twice.
                if (rv.itemDecorationCount == 0) {
                    // This count must equal the layout's column count above. A three-column
                    // flavor, for example, gets 3 in both places.
                    val spanCount = when {
                        AppFlavor.isWideMenuFlavor() -> {
                            6
                        }
                        AppFlavor.isFiveColumnMenuFlavor() || AppFlavor.isFiveColumnGridFlavor() -> {
                            5
                        }
                        AppFlavor.isThreeColumnMenuFlavor() -> {
                            3
                        }
                        AppFlavor.isGridMenuFlavor() -> {
                            5
                        }
                        AppFlavor.isSixColumnMenuFlavor() -> {
                            6
                        }
                        AppFlavor.isRenameDialogFlavor() -> {
                            1
                        }
                        AppFlavor.isTopCoverFlavor() || AppFlavor.isNameCheckFlavor() || (AppFlavor.isHeaderlessFlavor() && !ConfigStore.isEnabled()) -> {
                            5
                        }
                        else -> {
                            4
                        }
                    }
                    // The divider gets the span count, 10dp, and a third value of 8dp only for
                    // three-column flavors, otherwise 0.
                    rv.addItemDecoration(
                        GridDividerItemDecoration(spanCount,DimenUtils.dpToPx(10),if(AppFlavor.isThreeColumnMenuFlavor()){DimenUtils.dpToPx(8)}else{
                            0})
                    )
                }
                rv.layoutManager = layoutManager
                rv.adapter = adapter
                // The menu list is set right away, and the collected state arrives later through
                // the callback. That callback stores the flag and redraws the whole menu so the
                // collect entry can reflect it.
                if (AppFlavor.isCoverHeaderFlavor()||AppFlavor.isNameCheckFlavor()||AppFlavor.isHeaderlessFlavor()) {
                    RingtoneMenuHelper.queryIsCollected(requireContext() as AdBaseActivity<*, *>, ringtone.id) {
                        adapter.setCollected(it)
                        adapter.notifyDataSetChanged()
                    }
                    adapter.setList(RingtoneMenuHelper.buildListMenu())
                }else {
                    if (AppFlavor.isLinearMenuFlavor()) {
                        RingtoneMenuHelper.queryIsCollected(this@SongSheetActivity, ringtone.id) {
                            adapter.setCollected(it)
                            adapter.notifyDataSetChanged()
                        }
                        adapter.setList(RingtoneMenuHelper.buildListMenu())
                    } else {
                        // Flavors outside both checks show the menu without querying the collected
                        // state.
                        adapter.setList(RingtoneMenuHelper.buildListMenu())
                    }
                }
                // Passes the tapped menu entry, the row's ringtone, a delete callback that removes
                // the ringtone from this sheet through mViewModel, and the collected flag as it
                // stands at click time.
                adapter.setOnItemClickListener { menuAdapter, _, position ->
                    RingtoneMenuHelper.handleMoreSheetClick(
                        requireActivity() as AdBaseActivity<*, *>,
                        menuAdapter.data[position] as MoreSheetBean,
                        ringtone,
                        delete = {
                            mViewModel.removeRingtone(ringtone.id)
                        },
                        isCollected = adapter.isCollected()
                    )
                    // The dialog closes after every menu choice, whatever the handler did.
                    dialog.dismiss()
                }
                binding.ivClose.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
            // Headerless flavors add no head_recently_layout header above the rows.
            if (!AppFlavor.isHeaderlessFlavor()){
                val headView = LayoutInflater.from(this@SongSheetActivity)
                    .inflate(R.layout.head_recently_layout, null)
                songSheetAdapter?.addHeaderView(headView)
            }
            adapter = songSheetAdapter
        }

        mDataBinding.tvPlay.setOnClickListener { onPlayFirstClick() }

        mViewModel.loadRingtones()
        mViewModel.loadSheetDetail()
        mViewModel.loadRingtones()
        // Must run after the adapter is created above. Otherwise songSheetAdapter is still null
        // and the row click listener would never be attached.
        initListener()
        // These flavors show an interstitial as soon as the screen is set up.
        if (AppFlavor.isBackInterstitialFlavor() || AppFlavor.isRenameDialogFlavor() ||AppFlavor.isCoverHeaderFlavor()||AppFlavor.isNameCheckFlavor() || AppFlavor.isHeaderlessFlavor()) {
            adStartInterstitial()
        }
    }

    private fun initListener() {
        // The tapped position indexes the adapter's data and is also used as the playlist start
        // index. Both lists come from the same ringtoneList emission, so the two line up.
        songSheetAdapter?.setOnItemClickListener { _, _, position ->
            playFromBean(songSheetAdapter?.data?.getOrNull(position) as RingtoneBean, position)
        }
    }

    /**
     * 将当前铃单列表转成 Playlist，并从指定位置开始播放
     */
    private fun playFromBean(bean: RingtoneBean, index: Int) {
        // The playlist comes from the view model's current list, not the adapter, and always holds
        // every ringtone in the sheet.
        val builder = Playlist.Builder()
        val songs = mViewModel.ringtoneList.value ?: emptyList()

        songs.forEach {
            // Non-numeric strings fall back to 0, so a duration of "30" becomes 30 and "abc"
            // becomes 0. Play counts are handled the same way.
            val duration = it.duration.toIntOrNull() ?: 0
            val playCount = it.playCount.toIntOrNull() ?: 0
            val item = MusicItem.Builder().setMusicId(it.id)
                .setTitle(it.musicName).setArtist(it.singer).setAlbum(it.desc)
                .setDuration(duration).autoDuration()
                .setPlayCount(playCount).setUri(it.url)
                .setIconUri(it.iconUrl).build()
            builder.append(item)
        }

        val list = builder.build()
        // Starts the player at the tapped index, for example index 2 for the third row, before the
        // playback screen opens.
        playerViewModel.setPlaylist(list, index, true)
        val intent = Intent(this@SongSheetActivity, PlayMusicActivity::class.java).apply {
            // PlayMusicActivity gets the id of the tapped ringtone, not its index, so the id must
            // match the MusicItem id set by setMusicId(it.id).
            putExtra("ID", bean.id)
        }
        startActivity(intent)
    }

    /**
     * Both back handlers defer to onBackPressed, so any back handling in the base class also
     * applies here.
     */
    private fun onBackClick() {
        onBackPressed()
    }

    private fun onBackButtonClick() {
        onBackPressed()
    }

    /**
     * Rename-dialog flavors rename in place through the editor view model. The others open
     * EditorSongSheetActivity with the current name, cover URL and description.
     */
    private fun onEditClick() {
        if (AppFlavor.isRenameDialogFlavor()){
            PrivacyDialogHelper.showEditNameDialog(this@SongSheetActivity){ ok, name ->
                if (ok) editorViewModel.renameSheet(name)
            }
        }else{
            EditorSongSheetActivity.startActivity(this@SongSheetActivity,sheetId,sheetName,sheetUrl,sheetDesc)
        }
    }

    private fun onPlayFirstClick() {
        // 播放列表中第一首歌曲
        songSheetAdapter?.data?.getOrNull(0)?.let {
            playFromBean(it, 0)
        }
    }

    /**
     * Same editor launch as onEditClick's non-dialog path, using whatever values the fields hold
     * now.
     */
    private fun onEditSheetClick() {
        EditorSongSheetActivity.startActivity(requireContext(),sheetId,sheetName,sheetUrl,sheetDesc)
    }

    /**
     * Both more-icon handlers open the same popup anchored to the title bar's right icon.
     */
    private fun onMoreClickedEdit() {
        showMoreDialog(mDataBinding.includeTitleBar.ivRight)
    }
    private fun onMoreClickedNormal() {
        showMoreDialog(mDataBinding.includeTitleBar.ivRight)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSongSheetEvent(event: UpdateSongSheetEvent) {
        // Only a title bar that shows the sheet's name follows it here. onResume applies the new
        // name and cover when this screen returns to the foreground after editing.
        if (mDataBinding.includeTitleBar.tvTitle.text == sheetName) mDataBinding.includeTitleBar.tvTitle.text = event.name
        // These fields are updated even when the title is left alone, so onResume and any later
        // editor launch use the edited values.
        sheetName = event.name
        sheetDesc = event.desc
        sheetUrl = event.url
    }

    /**
     * Runs each time the screen returns to the foreground, so a name or cover changed while the
     * editor was open appears here. Glide shows the app logo while loading or on failure.
     */
    override fun onResume() {
        super.onResume()
        mDataBinding.let {
            Glide.with(it.ivCover).load(sheetUrl).centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(it.ivCover)
            it.tvSheetName.text = sheetName
            // Top-cover flavors also show the sheet cover in ivSongSheetTop.
            if (AppFlavor.isTopCoverFlavor()){
                val ivSongSheetTop=findViewById<ImageView>(R.id.ivSongSheetTop)
                Glide.with(ivSongSheetTop).load(sheetUrl).centerCrop()
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo)
                    .into(ivSongSheetTop)
            }
        }
    }

    /**
     * Dark status-bar text only for these flavors, whose title bars are drawn light.
     */
    override fun statusBarIsDark(): Boolean {
        return AppFlavor.isBackInterstitialFlavor()||AppFlavor.isCoverHeaderFlavor()||AppFlavor.isNameCheckFlavor()
    }
    /**
     * Builds its MusicItems the same way as playFromBean but always starts at index 0. The two
     * mappings must stay in step if ringtone fields change.
     */
    private fun playAllSongsInList() {
        // 获取当前铃单的所有歌曲数据
        val allSongs = mViewModel.ringtoneList.value ?: emptyList()

        // 用所有歌曲创建播放列表
        val builder = Playlist.Builder()
        allSongs.forEach {
            val duration = it.duration.toIntOrNull() ?: 0
            val playCount = it.playCount.toIntOrNull() ?: 0
            val item = MusicItem.Builder().setMusicId(it.id)
                .setTitle(it.musicName).setArtist(it.singer).setAlbum(it.desc)
                .setDuration(duration).autoDuration()
                .setPlayCount(playCount).setUri(it.url)
                .setIconUri(it.iconUrl).build()
            builder.append(item)
        }

        val playlist = builder.build()

        // 从第一首歌曲开始播放
        playerViewModel.setPlaylist(playlist, 0, true)

        // 启动播放页面
        val intent = Intent(requireContext(), PlayMusicActivity::class.java).apply {
            // The ID extra holds the first ringtone's id, matching the playlist's start item. With
            // no ringtones the playlist is empty and the extra is empty, and the screen is still
            // opened.
            putExtra("ID", if (allSongs.isNotEmpty()) allSongs[0].id else "")
        }
        startActivity(intent)
    }

    /**
     * The popup takes two actions: the first renames the sheet and the second deletes it after
     * confirmation.
     */
    private fun showMoreDialog(view: View) {
        val popupMenu = SheetPopupMenu(view,{
            // 修改铃单名称
            PrivacyDialogHelper.showEditNameDialog(this@SongSheetActivity) { ok, name ->
                if (ok) {
                    // Name-check and headerless flavors first ask checkSheetName and only rename
                    // in its first callback. The other flavors rename without a check.
                    if (!AppFlavor.isNameCheckFlavor() && !AppFlavor.isHeaderlessFlavor()) {
                        editorViewModel.renameSheet(name)
                    } else {
                        editorViewModel.checkSheetName(name, {
                            editorViewModel.renameSheet(name)
                        }, {
                            // The toast is launched on the main dispatcher, so it shows on the UI
                            // thread whichever thread calls this callback.
                            lifecycleScope.launch(Dispatchers.Main) {
                                showToast("该铃单已存在，换个名字试试吧！")
                            }
                        })
                    }
                }
            }
        },
            {
                // 删除铃单
                PrivacyDialogHelper.showDeleteDialog(this@SongSheetActivity) {
                    if (it) editorViewModel.deleteSheet()
                }
            })
        // Shows the popup at the view passed in, which is always the title bar's right icon.
        popupMenu.showAtAnchor()
    }

    /**
     * Hands the title bar's status-bar view to the base class.
     */
    override fun statusBarView(): View {
        return mDataBinding.includeTitleBar.vStatusBar
    }
}

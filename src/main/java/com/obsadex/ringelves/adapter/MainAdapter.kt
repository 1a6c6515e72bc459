/*
 * Feeds one RecyclerView for the home and theme ranking screens with a mixed list of rows:
 * banners, a category grid, titles, theme pickers, song rows, feed-ad slots and an empty
 * placeholder. Callers fill the list with setHomeData or setThemeData, which reset it, then grow
 * it with the append methods or swap the songs with setRingList. Each of these places an ad slot
 * after every third song and records its index in adPositions. getItemViewType picks a row kind
 * from each entry's class, and onBindViewHolder wires clicks back to the hosting fragment or
 * starts activities. freeSongs and themeSongs hold de-duplicated copies of the songs, so a tapped
 * row can become a play index, and ad slots load lazily at bind time.
 */
package com.obsadex.ringelves.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.repository.bean.FreeBannerBean
import com.obsadex.ringelves.repository.bean.FreeBannerBeanItem
import com.obsadex.ringelves.repository.bean.HomeTabResp
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.obsadex.ringelves.repository.bean.SongListBean
import com.obsadex.ringelves.repository.bean.ThemeFreeBannerBean
import com.obsadex.ringelves.repository.bean.ThemeSelectBean
import com.obsadex.ringelves.repository.bean.TitleBean
import com.obsadex.ringelves.ui.classify.ClassifyActivity
import com.obsadex.ringelves.ui.home.XreeHomeFragment
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.mine.activity.CurrentRingActivity
import com.obsadex.ringelves.ui.mine.activity.HomeSongListActivity
import com.obsadex.ringelves.ui.mine.activity.SongListActivity
import com.obsadex.ringelves.ui.ranking.FreeRankingFragment
import com.obsadex.ringelves.ui.ranking.ThemeFreeRankingFragment
import com.obsadex.ringelves.ui.ranking.XreeRankActivity
import com.obsadex.ringelves.ui.ranking.adapter.FreeImageThemeAdapter
import com.obsadex.ringelves.view.ListEmptyView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.listener.SQFeedAdListener
import com.cssq.tools.util.clickDelay
import com.didichuxing.doraemonkit.util.NetworkUtils
import com.xnxzm.xreeringtone.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import unnamed.ColorUtils
import unnamed.VipTypeChecker
import kotlin.streams.toList

//主页
class MainAdapter(
    val activity: FragmentActivity,
    private val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. Only each entry's class decides its view type, so a new row kind
     * needs a class check in getItemViewType and a holder in onCreateViewHolder.
     */
    private val items: MutableList<Any> = mutableListOf()
    /**
     * View type codes. -1 is returned for any entry with no matching class, EmptyBean included,
     * and falls through to the empty layout.
     */
    private val viewTypeUnknown = -1
    private var viewTypeBanner = 0
    private val viewTypeClassify = 1
    private val viewTypeSong = 2
    private val viewTypeThemeBanner = 3
    private val viewTypeAd = 4
    private val viewTypeTitle = 5
    private val viewTypeThemeSelect = 6

    /**
     * Songs from setHomeData and appendSongs, de-duplicated by equals after each change. On the
     * free ranking and home screens, onRankItemClick uses a song's index here as its play
     * position.
     */
    private val freeSongs = mutableListOf<RingGetRingInfoDataBean>()
    /**
     * Same as freeSongs, but for the theme screen's songs from setThemeData, setRingList and
     * appendThemeSongs.
     */
    private val themeSongs = mutableListOf<RingGetRingInfoDataBean>()

    // 广告展示状态
    private var adVisible = true
    private var adLoading = false

    /**
     * Item indices of ad slots. Entry 0 is the slot that holds back the others while it loads, and
     * setHomeData uses the count to space further slots. setHomeData or setThemeData must fill it
     * before any ad row binds, since binding reads adPositions[0].
     */
    private val adPositions = mutableListOf<Int>()


    /**
     * 追加数据
     */
    fun appendSongs(datas: SongListBean?) {
        // Null or empty data changes nothing, and no refresh is sent.
        if (!datas?.data.isNullOrEmpty()) {

            datas?.data?.onEachIndexed { index, song ->
                items.add(song)
                freeSongs.add(song)
                if (index == 0) return@onEachIndexed
                // 每隔三条插入广告
                if (index % 3 == 2) {
                    // An ad follows the songs at indices 2, 5, 8 and so on of this batch, so 7
                    // songs add 7 song rows and 2 ad rows. The count restarts with each call and
                    // does not carry on the spacing of earlier batches.
                    items.add(AdBean())
                    adPositions.add(items.size - 1)
                }
            }
            // 去重
            val distinctItems = freeSongs.stream().distinct().toList()
            // distinct keeps the first of equal songs, so this list can be shorter than the song
            // rows in items. items itself is not de-duplicated.
            freeSongs.clear()
            freeSongs.addAll(distinctItems)

            // Full refresh, because rows were appended and ad positions recorded.
            notifyDataSetChanged()
        }

    }

    /**
     * Replaces the theme song rows with a new list and keeps the header rows above them. Does
     * nothing when the new list is null or empty.
     */
    fun setRingList(datas: RingGetRingListBean) {
        // themeSongs is cleared only with a new list, so it stays in step with the rows in items.
        if (themeSongs.isNotEmpty() && !datas.data.isNullOrEmpty()) {
            themeSongs.clear()
        }
        if (!datas.data.isNullOrEmpty()) {
            // Removes every song row and every ad row at index 4 or later, so the header ad placed
            // near the top stays. AdBean has no equals of its own, so indexOf finds that exact
            // instance.
            items.removeAll {
                (it is RingGetRingInfoDataBean) ||
                        (it is AdBean) &&  items.indexOf(it) > 3
            }
            // New songs and ads are appended after the kept rows, with the same every-third-song
            // spacing as the append methods.
            datas.data?.onEachIndexed { index, song ->
                items.add(song)
                themeSongs.add(song)
                if (index == 0) return@onEachIndexed
                // 每隔三条插入广告
                if (index % 3 == 2) {
                    items.add(AdBean())
                    adPositions.add(items.size - 1)
                }
            }
            // De-duplicate so that onRankItemClick indexes the distinct songs.
            val distinctItems = themeSongs.stream().distinct().toList()
            themeSongs.clear()
            themeSongs.addAll(distinctItems)
            notifyDataSetChanged()
        }

    }

    /**
     * 追加数据
     */
    fun appendThemeSongs(datas: SongListBean?) {
        // Mirror of appendSongs for the theme screen: songs go into themeSongs, with an ad after
        // batch indices 2, 5, 8 and so on.
        if (!datas?.data.isNullOrEmpty()) {
            datas?.data?.onEachIndexed { index, song ->
                themeSongs.add(song)
                items.add(song)
                if (index == 0) return@onEachIndexed
                // 每隔三条插入广告
                if (index % 3 == 2) {
                    items.add(AdBean())
                    adPositions.add(items.size - 1)
                }
            }
            val distinctItems = themeSongs.stream().distinct().toList()
            themeSongs.clear()
            themeSongs.addAll(distinctItems)
            notifyDataSetChanged()
        }

    }

    /**
     * Rebuilds the home list from scratch: optional banner and category grid, one fixed ad slot,
     * optional title, then the songs or a single empty row.
     */
    fun setHomeData(
        banner: FreeBannerBean?,
        grid: HomeTabResp?,
        title: TitleBean?,
        bean: SongListBean?
    ) {
        items.clear()
        adPositions.clear()
        // A null or empty banner or grid leaves its row out, so the fixed ad lands at index 0, 1
        // or 2.
        if (!banner.isNullOrEmpty()) {
            items.add(banner)
        }
        if (grid != null && grid.list.isNotEmpty()) {
            items.add(grid)
        }
        // Added even when there are no songs. It becomes adPositions[0], the slot that holds back
        // every later ad while it is loading.
        items.add(AdBean())
        //记录首个广告的位置
        adPositions.add(items.size - 1)

        if (title != null) {
            items.add(title)
        }

        if (!bean?.data.isNullOrEmpty()) {
            // freeSongs is cleared only when new songs arrive. With empty data the old list stays,
            // and items gets only the empty row.
            if (freeSongs.isNotEmpty()) {
                freeSongs.clear()
            }
            bean?.data?.onEachIndexed { index, song ->
                items.add(song)
                freeSongs.add(song)
                // Spacing follows the number of ads placed so far. With only the fixed ad the
                // target is index 2, then 5, then 8. For 6 songs, ads go after the 3rd and 6th
                // song, the same cadence as appendSongs.
                val adPosition = (adPositions.size - 1) * 3 + 2
                if (index == adPosition) {
                    items.add(AdBean())
                    adPositions.add(items.size - 1)
                }
            }
            val distinctItems = freeSongs.stream().distinct().toList()
            freeSongs.clear()
            freeSongs.addAll(distinctItems)
        }else{
            // EmptyBean maps to no known view type and is drawn with the empty layout.
            items.add(EmptyBean())
        }
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the theme list: a fixed black title row, optional banner, one fixed ad slot,
     * optional theme picker, then the songs or an empty row.
     */
    fun setThemeData(
        banner: ThemeFreeBannerBean?,
        selectData: ThemeSelectBean?,
        bean: SongListBean?
    ) {
        items.clear()
        adPositions.clear()
        items.add(TitleBean("精选歌单", "#000000"))
        if (!banner.isNullOrEmpty()) {
            items.add(banner)
        }
        items.add(AdBean())
        //记录首个广告的位置
        adPositions.add(items.size - 1)

        if (!selectData.isNullOrEmpty()) {
            items.add(selectData)
        }

        if (!bean?.data.isNullOrEmpty()) {
            if (themeSongs.isNotEmpty()) {
                themeSongs.clear()
            }
            bean?.data?.onEachIndexed { index, song ->
                items.add(song)
                themeSongs.add(song)
                // Same spacing as setHomeData: ads follow song indices 2, 5, 8, because
                // adPositions holds only the fixed ad when the loop starts.
                val adPosition = (adPositions.size - 1) * 3 + 2
                if (index == adPosition) {
                    items.add(AdBean())
                    adPositions.add(items.size - 1)
                }
            }
            val distinctItems = themeSongs.stream().distinct().toList()
            themeSongs.clear()
            themeSongs.addAll(distinctItems)
        }else{
            items.add(EmptyBean())
        }
        notifyDataSetChanged()
    }

    /**
     * 刷新所有可见的广告
     */
    fun refreshAdRange(isVisible: Boolean, firstVisible: Int = -1, lastVisible: Int = -1) {
        // Stored before the early returns, so hiding blocks new requests in later binds even when
        // no range is given.
        adVisible = isVisible

        // 如果不可见，不需要刷新
        if (!isVisible) {
            return
        }
        // -1 means no range was given, and then only the visibility flag changes.
        if (firstVisible == -1) return
        if (lastVisible == -1) return
        // 获取需要刷新的位置
        val refreshPositions = mutableListOf<Int>()

        // Picks ad slots inside the inclusive range that have no view and are not loading. For a
        // range of 3..8 with ads at 2 and 6, only 6 is checked.
        items.forEachIndexed { index, item ->
            // 只处理可见范围内的广告
            if (index in firstVisible..lastVisible) {
                // 检查是否需要刷新
                if (item is AdBean && item.adView == null && !item.isLoading) {
                    // Rebinding runs onBindViewHolder, which decides whether to request. A slot
                    // already marked isRequested gets no new request there.
                    refreshPositions.add(index)
                }
            }
        }

        // 刷新需要更新的广告位置
        refreshPositions.forEachIndexed { _, position ->
            notifyItemChanged(position)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The first matching check wins. Entries of any other class, such as EmptyBean, return
     * viewTypeUnknown.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is FreeBannerBean -> viewTypeBanner
            items[position] is HomeTabResp -> viewTypeClassify
            items[position] is RingGetRingInfoDataBean -> viewTypeSong
            items[position] is AdBean -> viewTypeAd
            items[position] is TitleBean -> viewTypeTitle
            items[position] is ThemeFreeBannerBean -> viewTypeThemeBanner
            items[position] is ThemeSelectBean -> viewTypeThemeSelect
            else -> viewTypeUnknown
        }
    }

    /**
     * Branches on the holder class that onCreateViewHolder built for this row's type, then casts
     * the entry at position to the matching bean class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            return
        } else if (holder is BannerViewHolder) {
            val banners = items[position] as FreeBannerBean
            // A new banner adapter is built on every bind, so a rebind replaces the pages and
            // their click listener.
            val adapter = object : BannerImageAdapter<FreeBannerBeanItem>(
                banners
            ) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: FreeBannerBeanItem,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(holder.itemView).load(data.big_images)
                        .into(holder.imageView)
                    // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
                    holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                }

            }
            holder.banner.setAdapter(adapter)
                .setIndicator(holder.indicator, false)

            // A tap opens the song list for that banner, passing its image and its cate_id as a
            // string.
            adapter.setOnBannerListener { data, position ->
                SongListActivity.startActivity(
                    activity, data.big_images
                    , java.lang.String.valueOf(data.cate_id)
                )
            }
            return
        } else if (holder is ClassifyViewHolder) {
            holder.firstView.setOnClickListener(::onHomeListOneClick)
            holder.secondView.setOnClickListener(::onHomeListTwoClick)
            // The rank, singer, theme and current-ring shortcuts get handlers only when
            // VipTypeChecker.isVipType() returns true. They are nullable because findViewById
            // returns null when the layout lacks them.
            if (VipTypeChecker.isVipType()) {
                holder.rankView?.clickDelay {
                    XreeRankActivity.startActivity(activity)
                }
                holder.singerView?.clickDelay {
                    // ClassifyActivity opens with 1 here and with 2 for the theme button.
                    ClassifyActivity.startActivity(activity, 1)
                }
                holder.themeView?.clickDelay {
                    ClassifyActivity.startActivity(activity, 2)
                }
                holder.nowRingView?.clickDelay {
                    CurrentRingActivity.startActivity(activity)
                }
            }
            return
        } else if (holder is FreeHotViewHolder) {
            val newSong = items[position] as RingGetRingInfoDataBean

            // A failed cover load shows the app logo instead.
            Glide.with(holder.itemView)
                .load(newSong.imgurl)
                .centerCrop()
                .error(R.drawable.icon_app_logo)
                .into(holder.cover)
            holder.musicName.text = newSong.title
            holder.duration.text = "${newSong.duration}秒"
            holder.singer.text = newSong.singer
            holder.playCount.text = newSong.listencount
            // The more button and the row container get new listeners on each bind. The more
            // button passes the position as it is at bind time, while the row tap finds its play
            // index later through indexOf.
            holder.description.text = newSong.aword
            // 设置更多按钮点击事件
            holder.moreButton.setOnClickListener { v -> onSongClick(newSong, position, v) }

            // 设置整个条目点击真正播放
            holder.container.setOnClickListener { v -> onRankItemClick(newSong, v) }
            return
        } else if (holder is TitleViewHolder) {
            val item = items[position] as TitleBean
            holder.titleView.text = item.title
            holder.titleView.setTextColor(ColorUtils.parseColor(item.color))
            return
        } else if (holder is ThemeViewHolder) {
            val data = items[position] as ThemeFreeBannerBean
            // If the layout has no rv_child list, the row stays unbound.
            val childList = holder.childList ?: return
            // A fresh horizontal child adapter is made on each bind and filled from the banner
            // data.
            val adapter = FreeImageThemeAdapter()
            childList.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            childList.adapter = adapter
            adapter.setList(data)
            adapter.setOnItemClickListener { _adapter, view, position ->
                onThemeBannerClick(adapter, _adapter, view, position)
            }
            return
        } else if (holder is ThemeSelectViewHolder) {
            val data = items[position] as ThemeSelectBean
            // A fresh four-column grid adapter is made on each bind, so nothing held by the
            // previous adapter carries over.
            val themeAdapter = ThemeItemAdapter()
            themeAdapter.setList(data)
            holder.list.layoutManager = GridLayoutManager(activity, 4)
            themeAdapter.setOnItemClickListener { adapter, v, position ->
                onThemeSelectClick(themeAdapter, adapter, v, position)
            }
            holder.list.adapter = themeAdapter

            return
        } else if (holder is AdViewHolder) {
            // Only the first ad slot may start a request at any time. Any other slot is left empty
            // while the first is loading and waits for a later bind, such as one from
            // refreshAdRange.
            val adBean = items[position] as AdBean
            //第一个广告位直接请求
            if (position != adPositions[0]) {
                //截流，只开启第一次展示
                val firstAdBean = items[adPositions[0]] as AdBean
                if (firstAdBean.isLoading) {
                    // A recycled holder must not keep showing another slot's ad while it waits.
                    holder.adContainer.removeAllViews()
                    return
                }
            }

            // Cleared first so that a recycled holder never shows another slot's ad.
            holder.adContainer.removeAllViews()
            // A slot whose ad already rendered is reattached rather than requested again, but only
            // while the network is connected. Offline, the slot stays blank.
            if (adBean.adView != null) {
                if (NetworkUtils.isConnected()) {
                    val contentView = adBean.adView
                    //判断当前View是否已经被关联
                    (contentView?.parent as? ViewGroup)?.let {
                        // A View can have only one parent, and addView throws if it still has one,
                        // so the view is detached from its last container first.
                        it.removeView(contentView)
                    }
                    holder.adContainer.addView(adBean.adView)
                }
                return
            } else {
                // Requests only for a slot that was never shown, is not in flight, and only while
                // ads are visible. The activity must be an AdBaseActivity, or this cast throws.
                if (!adBean.isRequested && !adBean.isLoading && adVisible) {
                    adLoading = true
                    adBean.isLoading = true
                    (activity as AdBaseActivity<*,*>).adStartFeed(holder.adContainer, object : SQFeedAdListener {
                        // Marks the slot requested, which blocks any later request for it.
                        override fun onAdShow() {
                            super.onAdShow()
                            adBean.isRequested = true
                            adBean.isLoading = false
                            adLoading = false
                        }

                        // Failures clear only isLoading and leave isRequested false, so the next
                        // bind of this slot may try again.
                        override fun onAdLoadedFail() {
                            super.onAdLoadedFail()
                            adBean.isLoading = false
                            adLoading = false
                        }

                        override fun onRenderFail(msg: View?) {
                            super.onRenderFail(msg)
                            adBean.isLoading = false
                            adLoading = false
                        }

                        // Keeps the rendered view so later binds reattach it without a new
                        // request.
                        override fun onRenderSuccess(adView: View) {
                            super.onRenderSuccess(adView)
                            adBean.adView = adView
                            adBean.isLoading = false
                            adLoading = false
                        }

                        // Drops the cached view and rebinds the position captured at bind time. If
                        // onAdShow already ran, the slot is not requested again and stays blank.
                        override fun onDislike() {
                            super.onDislike()
                            adBean.adView = null
                            this@MainAdapter.notifyItemChanged(position)
                        }
                    })
                }
            }


            return
        }
    }

    /**
     * Acts only on the theme ranking fragment: it marks the tapped theme as selected and passes
     * its id to the fragment.
     */
    private fun onThemeSelectClick(
        themeAdapter: ThemeItemAdapter,
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        if (fragment is ThemeFreeRankingFragment) {
            val itemData = themeAdapter.data[position]
            themeAdapter.setSelectedPosition(position)
            fragment.selectTheme(itemData.id)
        }
    }

    /**
     * Opens the song list for the tapped theme card, with its image and its cate_id as a string.
     */
    private fun onThemeBannerClick(
        freeImageThemeAdapter: FreeImageThemeAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        SongListActivity.startActivity(
            activity, freeImageThemeAdapter.data[position].big_images
            , java.lang.String.valueOf(freeImageThemeAdapter.data[position].cate_id)
        )
    }

    /**
     * The two fixed home entries open HomeSongListActivity with "1" and "2".
     */
    private fun onHomeListOneClick(view: View) {
        HomeSongListActivity.startActivity(activity, "1")
    }

    private fun onHomeListTwoClick(view: View) {
        HomeSongListActivity.startActivity(activity, "2")
    }

    /**
     * Converts the song to a RingtoneBean, turning each null field into an empty string. It hands
     * the bean and the row position to whichever of the three fragment types hosts this adapter,
     * and any other host gets nothing.
     */
    private fun onSongClick(song: RingGetRingInfoDataBean, position: Int, view: View) {
        val bean = RingtoneBean(
            song.id ?: "",
            song.audiourl ?: "",
            song.imgurl ?: "",
            song.title ?: "",
            song.singer ?: "",
            song.duration ?: "",
            song.listencount ?: "",
            song.aword ?: "",
            true,
            1
        )

        if (fragment is FreeRankingFragment) {
            fragment.showMoreSheet(bean, position)
        }
        if (fragment is ThemeFreeRankingFragment) {
            fragment.showMoreSheet(bean, position)
        }
        if (fragment is XreeHomeFragment) {
            fragment.showMoreSheet(bean, position)
        }
    }

    /**
     * The play index is the song's place, found by equals, in the de-duplicated list for that
     * screen. A song missing from the list gives -1, which is passed on unchanged.
     */
    private fun onRankItemClick(song: RingGetRingInfoDataBean, view: View) {
        if (fragment is FreeRankingFragment) {
            fragment.playSong(freeSongs.indexOf(song), song)
        }
        if (fragment is ThemeFreeRankingFragment) {
            fragment.playSong(themeSongs.indexOf(song), song)
        }
        if (fragment is XreeHomeFragment) {
            fragment.playSong(freeSongs.indexOf(song), song)
        }
    }


    /**
     * Inflates one layout per view type. viewTypeUnknown and any other code get the empty layout,
     * so every entry can be drawn.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == viewTypeBanner) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_main_banner, parent, false)
            BannerViewHolder(view)
        } else if (viewType == viewTypeClassify) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_main_classification, parent, false)
            ClassifyViewHolder(view)
        } else if (viewType == viewTypeSong) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_free_hot, parent, false)
            FreeHotViewHolder(view)
        } else if (viewType == viewTypeThemeSelect) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_theme_select, parent, false)
            ThemeSelectViewHolder(view)
        } else if (viewType == viewTypeTitle) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_title, parent, false)
            TitleViewHolder(view)
        } else if (viewType == viewTypeThemeBanner) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_main_home_movie, parent, false)
            ThemeViewHolder(view)
        } else if (viewType == viewTypeAd) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_main_ad, parent, false)
            AdViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_main_empty, parent, false)
            EmptyViewHolder(view)

        }
    }
    /**
     * Banner row. Its pager is tied to the activity's lifecycle once, when the holder is made.
     */
    private inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val banner: Banner<FreeBannerBeanItem, BannerImageAdapter<FreeBannerBeanItem>> = itemView.findViewById(R.id.must_banner)
        val indicator: CircleIndicator = itemView.findViewById(R.id.must_circle_indicator)

        // Observed once per holder, not on every bind, so observers do not pile up.
        init { banner.addBannerLifecycleObserver(activity) }
    }
    /**
     * Category row. The first two entries are non-null fields, while the other four may be missing
     * from the layout.
     */
    private inner class ClassifyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstView: View = itemView.findViewById(R.id.i1)
        val secondView: View = itemView.findViewById(R.id.i2)
        val rankView: View? = itemView.findViewById(R.id.iv_main_rank)
        val singerView: View? = itemView.findViewById(R.id.iv_main_singer)
        val themeView: View? = itemView.findViewById(R.id.iv_main_theme)
        val nowRingView: View? = itemView.findViewById(R.id.iv_main_now_ring)
    }
    /**
     * Song row. The duration view is found by an id from the base module's resources, not this
     * app's.
     */
    private inner class FreeHotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = itemView.findViewById(R.id.imageView)
        val musicName: TextView = itemView.findViewById(R.id.tv_music_name)
        val playCount: TextView = itemView.findViewById(R.id.tv_play_count)
        val singer: TextView = itemView.findViewById(R.id.tv_singer)
        val duration: TextView = itemView.findViewById(com.cssq.base.R.id.tv_duration)
        val description: TextView = itemView.findViewById(R.id.tv_desc)
        val moreButton: ImageView = itemView.findViewById(R.id.iv_more)
        val container: View = itemView.findViewById(R.id.cl_main)
    }

    /**
     * Ad row. Its FrameLayout is the container that feed ads are placed into or reattached to.
     */
    private inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adContainer: FrameLayout = itemView.findViewById(R.id.viewAd)
    }

    private inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
    }

    private inner class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val childList: RecyclerView? = itemView.findViewById(R.id.rv_child)
    }

    private inner class ThemeSelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val list: RecyclerView = itemView.findViewById(R.id.rcv_select)
    }
    /**
     * Placeholder row for EmptyBean and for any unknown type.
     */
    private inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val emptyView: ListEmptyView = itemView.findViewById(R.id.view_empty)
    }

    /**
     * Per-slot ad state kept in items: isLoading while a request runs, adView once rendered, and
     * isRequested once shown. It has no equals of its own, so each slot counts as a distinct entry
     * for indexOf.
     */
    inner class AdBean() {
        var isLoading = false
        var adView: View? = null
        var isRequested = false

    }
    /**
     * Marker for an empty song list. It maps to viewTypeUnknown.
     */
    private inner class EmptyBean()

}

/*
 * Shows theme banners, a row of themes to pick and the picked theme's ringtones in one
 * MainAdapter, and plays them. lazyLoadData asks the view model for the banner and fetches the
 * themes itself. Each theme goes into themes, and the first one is selected at once, which loads
 * its ringtones through the view model. The observer fills songs for playback. On the first answer
 * it builds the whole page from the banner value held at that moment, the themes and the rings;
 * later answers, from selectTheme, only swap the ring list.
 */
package com.obsadex.ringelves.ui.ranking

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.obsadex.ringelves.adapter.MainAdapter
import com.obsadex.ringelves.databinding.FragmentRankingFreeThemeBinding
import com.obsadex.ringelves.repository.bean.RingGetRingInfoDataBean
import com.obsadex.ringelves.repository.bean.SongListBean
import com.obsadex.ringelves.repository.bean.ThemeSelectBean
import com.obsadex.ringelves.repository.bean.ThemeSelectBeanItem
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.play.RingtonePlayback
import com.obsadex.ringelves.ui.play.toRingtoneBean
import com.obsadex.ringelves.ui.ranking.viewmodel.RankingViewModel
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.launch
import snow.player.lifecycle.PlayerViewModel
import unnamed.ApiClient
import unnamed.PlayerBinder
import unnamed.handleFailure
import unnamed.onSuccess
import unnamed.themesRequest

/**
 * 主题: the theme banners, the themes to choose and the chosen theme's ringtones (MainAdapter).
 */
class ThemeFreeRankingFragment : AdBaseLazyFragment<RankingViewModel, FragmentRankingFreeThemeBinding>() {

    private val playerViewModel by lazy { ViewModelProvider(this)[PlayerViewModel::class.java] }
    private lateinit var mainAdapter: MainAdapter
    /**
     * Filled in lazyLoadData before the first theme is selected, so it already holds the fetched
     * themes when the observer first hands it to the adapter.
     */
    private val themes = ThemeSelectBean()
    private val songs = ArrayList<RingGetRingInfoDataBean>()
    /**
     * False until the first rings answer has built the page; after that, each answer only replaces
     * the rings.
     */
    private var shown = false

    override fun getLayoutId(): Int = R.layout.fragment_ranking_free_theme

    override fun initView() {
        PlayerBinder.bind(requireContext(), playerViewModel)
        mainAdapter = MainAdapter(requireActivity(), this)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = mainAdapter
    }

    override fun initDataObserver() {
        mViewModel.getShowRingsListByIdForSelectItem().observe(viewLifecycleOwner) {
            songs.clear()
            songs.addAll(it.data.orEmpty().distinct())
            if (shown) {
                mainAdapter.setRingList(it)
            } else {
                shown = true
                // Takes whatever banner value the LiveData holds right now, null if the banner has
                // not arrived. A null rings list is passed on as null.
                mainAdapter.setThemeData(mViewModel.getThemeBanner().value, themes, SongListBean(data = it.data?.toMutableList()))
            }
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadThemeBanner()
        lifecycleScope.launch {
            // themesRequest gets an empty parameter map. A null list or null fields become empty.
            // With no themes nothing is selected, so the observer never fires and the adapter gets
            // no data.
            ApiClient.request { themesRequest(HashMap()) }.onSuccess {
                it?.list.orEmpty().forEach { theme -> themes.add(ThemeSelectBeanItem(theme.id.orEmpty(), theme.name.orEmpty())) }
                // Selecting the first theme is what produces the first rings answer, and with it
                // the page build.
                themes.firstOrNull()?.let { first -> selectTheme(first.id) }
            }.handleFailure()
        }
    }

    fun selectTheme(id: String) {
        // Each call loads that theme's rings, and the observer then replaces the list shown.
        mViewModel.loadRingsListByIdForSelectItem(id)
    }

    fun playSong(index: Int, item: RingGetRingInfoDataBean) {
        // The queue is all of songs, converted in order, starting at index.
        RingtonePlayback.play(requireActivity(), playerViewModel, songs.map { it.toRingtoneBean() }, index)
    }

    fun showMoreSheet(bean: RingtoneBean, position: Int) {
        // Throws ClassCastException if the host activity is not an AdBaseActivity.
        RingtonePlayback.showMenu(requireActivity() as AdBaseActivity<*, *>, bean)
    }
}

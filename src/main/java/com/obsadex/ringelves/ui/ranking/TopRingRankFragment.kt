/*
 * Lists the ranking categories. loadData asks TopRingRankViewModel for them, and the rankLiveData
 * observer hands each result to the adapter. Tapping a category's banner opens
 * TopRankingListActivity with that category's type and name.
 */
package com.obsadex.ringelves.ui.ranking

import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.databinding.FragmentRecyclerBinding
import com.obsadex.ringelves.ui.ranking.adapter.RankingTypeAdapter
import com.obsadex.ringelves.ui.ranking.viewmodel.TopRingRankViewModel
import com.cssq.base.base.BaseLazyFragment
import com.xnxzm.xreeringtone.R

class TopRingRankFragment : BaseLazyFragment<TopRingRankViewModel, FragmentRecyclerBinding>() {
    /**
     * Assigned in initView; the rankLiveData observer uses it, so initView must run before the
     * first value is delivered.
     */
    private lateinit var  typeAdapter: RankingTypeAdapter

    override fun lazyLoadData() {

    }

    override fun initDataObserver() {
        mViewModel.rankLiveData.observe(this) { list ->
            typeAdapter.setList(list)
        }
    }

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Item taps are accepted but have no effect here; a rank's banner opens its whole list.
        typeAdapter = RankingTypeAdapter(
            onItemClick = { array, data, position ->
            },
            onBannerClick = { array, position ->
                TopRankingListActivity.startActivity(requireContext(), array[position].type, array[position].type_name.orEmpty())
            }
        )
        mDataBinding.recyclerView.adapter = typeAdapter

    }

    override fun loadData() {
        super.loadData()

        // The fetch runs in loadData, not lazyLoadData, which is left empty.
        mViewModel.getTopRingsRank()
    }

    override fun onResume() {
        super.onResume()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_recycler
    }
}

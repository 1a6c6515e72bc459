/*
 * Lists liked videos with an inline adapter that binds each title and cover. Each onResume calls
 * loadVideoFavorites, and its videoList, observed with the view lifecycle, replaces the rows. A
 * row click starts TikTokActivity with the tapped index and a copy of the whole list. Any change
 * made there shows here after the next resume.
 */
package com.obsadex.ringelves.ui.mine.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.BaseLazyFragment
import com.obsadex.ringelves.databinding.FragmentFavoriteVideoBinding
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.mine.viewmodel.FavoriteActivityViewModel
import com.obsadex.ringelves.ui.videoringtone.tiktok.ui.TikTokActivity
import com.xnxzm.xreeringtone.R

/**
 * 我的收藏's 视频 page: the liked videos, reloaded whenever the page shows; a row opens the video
 * pager at that video, where un-liking it takes it off this page.
 */
class FavoriteVideoFragment : BaseLazyFragment<FavoriteActivityViewModel, FragmentFavoriteVideoBinding>() {

    val adapter = object : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_favorite_video) {
        override fun convert(holder: BaseViewHolder, item: VideoBean) {
            holder.setText(R.id.tv_title, item.title)
            // Passing holder.itemView ties the Glide request to the row's view.
            Glide.with(holder.itemView).load(item.coverImgUrl).into(holder.getView(R.id.iv_cover))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_favorite_video

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.common_empty_layout)
        // The position is sent as 'videoIndex' and indexes the list sent as 'videoList'.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(requireContext(), TikTokActivity::class.java)
                    .putExtra("videoIndex", position)
                    .putParcelableArrayListExtra("videoList", ArrayList(adapter.data))
            )
        }
    }

    override fun initDataObserver() {
        mViewModel.videoList.observe(viewLifecycleOwner) { adapter.setList(it) }
    }

    /**
     * Left empty because the load happens on every resume.
     */
    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadVideoFavorites()
    }
}

/*
 * Supplies a banner carousel with one image page per FreeBannerBeanItem. onCreateHolder inflates
 * banner_image_num into a BannerViewHolder, and onBindView loads the item's big_images URL into
 * that holder's image with Glide, using one drawable as both placeholder and error image. The base
 * adapter is constructed with a null list.
 */
package com.obsadex.ringelves.ui.ranking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.repository.bean.FreeBannerBeanItem
import com.bumptech.glide.Glide
import com.xnxzm.xreeringtone.R
import com.youth.banner.adapter.BannerAdapter

class FreeImageNumAdapter protected constructor() :
    BannerAdapter<FreeBannerBeanItem, FreeImageNumAdapter.BannerViewHolder>(null) {

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BannerViewHolder?, data: FreeBannerBeanItem?, position: Int,size: Int) {
        // Nothing is bound when the holder is null; a null item gives Glide a null model, so the
        // error drawable is shown.
        holder?.imageView?.let { imageView ->
            Glide.with(imageView)
                .load(data?.big_images)
                .placeholder(R.drawable.bg_chinese_tools)
                .error(R.drawable.bg_chinese_tools)
                .into(imageView)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view: View =
            parent?.context?.let { LayoutInflater.from(it).inflate(R.layout.banner_image_num, parent, false) }!!
        return BannerViewHolder(view)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)
        private val indicatorView: TextView = view.findViewById(R.id.numIndicator)
    }
}

/*
 * Binds banner images stretched to fill their view. A set imageRes loads a local resource;
 * otherwise the img URL is loaded through Glide.
 */
package com.obsadex.ringelves.ui.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obsadex.ringelves.repository.bean.BannerModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MyBannerImageAdapter(list: List<BannerModel>) : BannerImageAdapter<BannerModel>(list) {

    override fun onBindView(holder: BannerImageHolder, data: BannerModel, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
        // 0 is never a valid resource id, so it marks banners that come from a URL.
        if (data.imageRes != 0) {
            holder.imageView.setImageResource(data.imageRes)
        } else {
            Glide.with(holder.itemView).load(data.img).into(holder.imageView)
        }
    }
}

/*
 * Binds each page by setting its drawable resource id on the holder's image view, cropped with
 * CENTER_CROP to fill the frame; the adapter starts with no pages.
 */
package com.obsadex.ringelves.adapter

import android.widget.ImageView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The free home's banner of local pictures (drawable ids). */
class HomeBannerAdapter : BannerImageAdapter<Int>(emptyList()) {
    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.imageView.setImageResource(data)
    }
}

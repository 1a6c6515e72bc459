/*
 * Holds one shared instance; loadImage has Glide, bound to the given context's lifecycle,
 * centre-crop the url into the view.
 */
package com.obsadex.ringelves.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads network images into image views.
 */
class ImageLoadHelper private constructor() {

    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    companion object {
        private val instance = ImageLoadHelper()

        fun getInstance(): ImageLoadHelper = instance
    }
}

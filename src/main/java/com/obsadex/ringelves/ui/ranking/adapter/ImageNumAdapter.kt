/*
 * Supplies a banner carousel from a List of BannerModel passed to the base adapter. onCreateHolder
 * inflates banner_image_num into a BannerViewHolder, and onBindView loads each model's img with
 * Glide into the holder's image, using one drawable for placeholder and error. Glide requests are
 * tied to the Context given to the constructor, not to the image view.
 */
package com.obsadex.ringelves.ui.ranking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsadex.ringelves.repository.bean.BannerModel
import com.bumptech.glide.Glide
import com.xnxzm.xreeringtone.R
import com.youth.banner.adapter.BannerAdapter

class ImageNumAdapter(context: Context, list: List<BannerModel>):BannerAdapter<BannerModel, ImageNumAdapter.BannerViewHolder?>(list) {
    /**
     * Assigned once in the init block; every bind passes it to Glide.with.
     */
    private val context: Context

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BannerViewHolder?, data: BannerModel?, position: Int,size: Int) {
        holder?.imageView?.let { imageView ->
            Glide.with(context)
                .load(data?.img)
                .placeholder(R.drawable.bg_chinese_tools)
                .error(R.drawable.bg_chinese_tools)
                .into(imageView)
        }
    }


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent!! throws NullPointerException if the banner passes a null parent.
        val view: View = LayoutInflater.from(parent!!.context).inflate(R.layout.banner_image_num, parent, false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)
        private val indicatorView: TextView = view.findViewById(R.id.numIndicator)
    }

    /**
     * 获取上下文
     * @param context
     */
    init {
        this.context = context
    }
}

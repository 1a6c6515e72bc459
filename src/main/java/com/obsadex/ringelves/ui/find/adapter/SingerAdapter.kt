/*
 * Binds each singer row to its name and picture.
 */
package com.obsadex.ringelves.ui.find.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.Singer
import com.xnxzm.xreeringtone.R

/**
 * Singer rows: picture and name.
 */
class SingerAdapter : BaseQuickAdapter<Singer, BaseViewHolder>(R.layout.item_singer_layout) {

    override fun convert(holder: BaseViewHolder, item: Singer) {
        holder.setText(R.id.tv_name, item.name)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        // The default singer image shows while the picture loads; no crop is applied.
        Glide.with(cover).load(item.img).placeholder(R.drawable.ic_default_singer).into(cover)
    }
}

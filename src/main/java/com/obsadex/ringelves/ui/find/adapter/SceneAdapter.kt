/*
 * Binds each scene row to its name and a centre-cropped picture.
 */
package com.obsadex.ringelves.ui.find.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.SceneListBean
import com.xnxzm.xreeringtone.R

/**
 * Scene rows: picture and name.
 */
class SceneAdapter : BaseQuickAdapter<SceneListBean, BaseViewHolder>(R.layout.item_scene_layout) {

    override fun convert(holder: BaseViewHolder, item: SceneListBean) {
        holder.setText(R.id.tv_name, item.scene_name)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        // A null or failed picture falls back to the app logo.
        Glide.with(cover).load(item.scene_pic).centerCrop().error(R.drawable.icon_app_logo).into(cover)
    }
}

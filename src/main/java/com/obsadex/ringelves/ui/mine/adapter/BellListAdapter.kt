/*
 * Binds each song sheet row. A CREATE-type item gets a fixed name and an empty count, and any
 * other item gets its own name and count. The cover loads through Glide, with the app logo on
 * error.
 */
package com.obsadex.ringelves.ui.mine.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.xnxzm.xreeringtone.R

/**
 * Song sheet rows: cover, name and count, with an edit button (iv_all) while editable; the CREATE
 * row is the "新建铃单" button.
 */
class BellListAdapter : BaseQuickAdapter<RingBillBean, BaseViewHolder>(R.layout.item_bell_list) {

    /**
     * Read only when a row is bound, so after changing it the adapter must be notified for rows
     * already on screen to redraw.
     */
    var editable = true

    override fun convert(holder: BaseViewHolder, item: RingBillBean) {
        val create = item.type == RingBillTypeEnum.CREATE
        holder.setText(R.id.tv_name, if (create) "新建铃单" else item.sheet_name.orEmpty())
            .setText(R.id.tv_count, if (create) "" else "共${item.ring_sheet_items_count ?: 0}首")
        holder.getView<ImageView>(R.id.iv_all).isVisible = editable && !create
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        Glide.with(cover).load(item.cover_img).error(R.drawable.icon_app_logo).into(cover)
    }
}

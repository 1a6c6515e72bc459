/*
 * Binds plan cards. For each card it decides whether the card shows and whether it is the selected
 * one, and it computes the saving from the two price strings. Both flags are read only when a card
 * is bound, so after changing selectPosition or autoRenew the adapter must be notified before the
 * cards redraw.
 */
package com.obsadex.ringelves.ui.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.repository.bean.VipComboModel
import com.xnxzm.xreeringtone.R
import java.math.BigDecimal
import unnamed.DimenUtils
import unnamed.strikeThrough
import unnamed.toSafeBigDecimal

/**
 * The membership plans as cards: title, bold price, struck-through original price and the saving.
 * The card at selectPosition is marked; without autoRenew the auto-renewing plans (period_type 2)
 * are left out of the row.
 */
class VipAdapter : BaseQuickAdapter<VipComboModel, BaseViewHolder>(R.layout.item_vip) {
    var selectPosition = 0
    var autoRenew = true

    override fun convert(holder: BaseViewHolder, item: VipComboModel) {
        // A null or non-numeric period_type counts as not 2, so that card stays shown.
        val shown = autoRenew || item.period_type?.toIntOrNull() != 2
        holder.itemView.visibility = if (shown) View.VISIBLE else View.GONE
        // Hidden cards also get zero width, so they take no space in the row; shown cards are 110
        // dp wide.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            width = if (shown) DimenUtils.dpToPx(110) else 0
        }
        holder.itemView.setBackgroundResource(
            if (holder.bindingAdapterPosition == selectPosition) R.drawable.bg_vip_select else R.drawable.bg_vip_select_no
        )
        // '¥' is stripped before parsing, and a null price counts as zero.
        val price = item.price?.replace("¥", "")?.toSafeBigDecimal() ?: BigDecimal.ZERO
        val fakePrice = item.fake_price?.replace("¥", "")?.toSafeBigDecimal() ?: BigDecimal.ZERO
        // For example, fake_price '¥30' and price '¥19.9' give 10.1, shown as '已优惠10.1元'. A saving
        // of zero or less leaves the text empty.
        val saving = fakePrice.subtract(price)
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_price, item.price)
            .setText(R.id.tv_fake_price, item.fake_price)
            .setText(R.id.tv_discount, if (saving > BigDecimal.ZERO) "已优惠${saving}元" else "")
        // Set on every bind, together with the price texts above.
        holder.getView<TextView>(R.id.tv_fake_price).strikeThrough()
    }
}

/*
 * Composes the pay button text from a VipComboModel: a 14dp label, the price in bold, and a
 * struck-through fake_price only when decimal is positive; a null price or fake_price shows as 0.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import com.obsadex.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanBuilder
import unnamed.SpanScope

internal class PayPriceSpanBuilder(
    private val model: VipComboModel,
    private val decimal: BigDecimal,
    private val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        SpanBuilder.appendSpan(span, "立即支付\t\t￥", PayLabelSizeSpan)
        SpanBuilder.appendSpan(span, model.price ?: "0", PayPriceBoldSpan)
        if (decimal > BigDecimal.ZERO) {
            SpanBuilder.appendText(span, "\t\t")
            SpanBuilder.appendSpan(span, model.fake_price ?: "0", PayFakePriceStrikeSpan)
            // discountText is updated while the span is built, so each rebuild re-syncs its text
            // and visibility; decimal 3.50 gives 已优惠3.50元.
            VipActivity.getBinding(activity).discountText.text = "已优惠${decimal}元"
            VipActivity.getBinding(activity).discountText.visibility = View.VISIBLE
        } else {
            VipActivity.getBinding(activity).discountText.visibility = View.GONE
        }
    }
}

/*
 * Builds the pay button text from a combo: a label, the bold price, and, only when decimal is
 * positive, a struck-through fake_price, with a null price or fake_price shown as 0. Invoking it
 * also shows or hides discountText as a side effect.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import com.obsadex.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanBuilder
import unnamed.SpanScope

internal class DiscountPriceSpanBuilder(
    private val model: VipComboModel,
    private val decimal: BigDecimal,
    private val activity: VipActivity
) : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        SpanBuilder.appendSpan(span, "立即支付\t\t￥", DiscountLabelSizeSpan)
        SpanBuilder.appendSpan(span, model.price ?: "0", DiscountPriceBoldSpan)
        // BigDecimal comparison ignores scale, so 0.00 also hides the discount; decimal 5.00 shows
        // 已优惠5.00元, keeping its scale.
        if (decimal > BigDecimal.ZERO) {
            SpanBuilder.appendText(span, "\t\t")
            SpanBuilder.appendSpan(span, model.fake_price ?: "0", DiscountFakePriceStrikeSpan)
            VipActivity.getBinding(activity).discountText.text = "已优惠${decimal}元"
            VipActivity.getBinding(activity).discountText.visibility = View.VISIBLE
        } else {
            VipActivity.getBinding(activity).discountText.visibility = View.GONE
        }
    }
}

/*
 * Builders that fill a SpanScope with pay-button and price text. Each object or class is a
 * function of SpanScope. Most of them add pieces through SpanBuilder.appendSpan with a named span
 * style, or through SpanBuilder.appendText for plain text. The price builders share appendPrice,
 * which strips '¥' from the plan's price and adds the fake price only for a positive diff. When
 * given an activity, appendPrice also writes the saving into that activity's discountText view and
 * shows or hides it. The caller works out diff; these builders only compare it with zero.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import com.obsadex.ringelves.repository.bean.VipComboModel
import java.math.BigDecimal
import unnamed.SpanBuilder
import unnamed.SpanScope

/** The pay buttons and price lines of VipActivity.setCombo, one per style. */
internal object PayButtonSpanBuilder : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        SpanBuilder.appendSpan(span, "立即开通", PayPriceBoldSpan)
    }
}

internal object PayPriceTextSpanBuilder : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        SpanBuilder.appendSpan(span, "立即开通", PayLabelSizeSpan)
    }
}

internal object PayTextSpanBuilderW : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        // Appends no text: it only sets white colour and the DEFAULT_BOLD typeface on the scope.
        span.textColor(Color.WHITE)
        span.typeface(Typeface.DEFAULT_BOLD)
    }
}

internal object PayTextSpanBuilderX : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        // The size is DimenUtils.dpToPx(16), set together with the bold typeface; no text is
        // appended here.
        span.textSize(unnamed.DimenUtils.dpToPx(16))
        span.typeface(Typeface.DEFAULT_BOLD)
    }
}

/** "¥" and the bold price, then 立即开通 or 立即续费. */
internal class DiscountTextSpanBuilder(private val bean: VipComboModel, private val action: String) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        SpanBuilder.appendSpan(span, "¥", PayLabelSizeSpan)
        // Any '¥' is stripped so the sign appended just before is not doubled, and a null price
        // falls back to '0'. For example, '¥19.9' becomes '19.9'.
        SpanBuilder.appendSpan(span, bean.price?.replace("¥", "") ?: "0", PayPriceBoldSpan)
        // action follows '立即' as plain text after a tab, e.g. '开通' gives '\t立即开通'.
        SpanBuilder.appendText(span, "\t立即$action")
    }
}

/** label, the bold price and, for a positive discount, the struck-through original and the saving. */
private fun appendPrice(span: SpanScope, label: String, bean: VipComboModel, diff: BigDecimal, activity: VipActivity?) {
    SpanBuilder.appendSpan(span, label, PayLabelSizeSpan)
    SpanBuilder.appendSpan(span, bean.price?.replace("¥", "") ?: "0", PayPriceBoldSpan)
    // The fake price appears only for a positive diff; for zero or a negative diff only the label
    // and price are appended.
    if (diff > BigDecimal.ZERO) {
        SpanBuilder.appendText(span, "\t\t")
        // fake_price is appended as given, without stripping '¥', and as '0' when null.
        SpanBuilder.appendSpan(span, bean.fake_price ?: "0", PayFakePriceStrikeSpan)
    }
    // A null activity, as PayTextSpanBuilderS passes, stops here and leaves the discount view
    // untouched.
    activity ?: return
    val discount = VipActivity.getBinding(activity).discountText
    // BigDecimal's toString keeps the scale, so a diff of 10.00 reads '已优惠10.00元'.
    discount.text = "已优惠${diff}元"
    // GONE rather than INVISIBLE, so no gap is left when there is no saving.
    discount.visibility = if (diff > BigDecimal.ZERO) View.VISIBLE else View.GONE
}

internal class PayTextSpanBuilderY(private val bean: VipComboModel, private val diff: BigDecimal, private val activity: VipActivity) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) = appendPrice(span, "立即开通\t\t¥", bean, diff, activity)
}

internal class PayTextSpanBuilderZ(private val bean: VipComboModel, private val diff: BigDecimal, private val activity: VipActivity) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) = appendPrice(span, "确认支付\t\t¥", bean, diff, activity)
}

internal class PriceSpanBuilder(private val bean: VipComboModel, private val diff: BigDecimal, private val activity: VipActivity) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) = appendPrice(span, "¥", bean, diff, activity)
}

internal class PayTextSpanBuilderS(private val bean: VipComboModel, private val diff: BigDecimal) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) = appendPrice(span, "立即支付\t\t¥", bean, diff, null)
}

/** The struck-through original price and what the plan saves. */
internal class PayPriceCoolSpanBuilder(private val diff: BigDecimal, private val bean: VipComboModel, private val activity: VipActivity) : (SpanScope) -> Unit {
    override fun invoke(span: SpanScope) {
        // Any '¥' is removed from the original price and '￥' is put in front of it; the saving
        // text follows only for a positive diff.
        SpanBuilder.appendSpan(span, "￥${bean.fake_price?.replace("¥", "") ?: "0"}", PayFakePriceStrikeSpan)
        if (diff > BigDecimal.ZERO) SpanBuilder.appendText(span, "\t已优惠${diff}元")
    }
}

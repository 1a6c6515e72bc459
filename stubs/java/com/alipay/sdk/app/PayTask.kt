// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which no registry serves. Billing is
// not rebuilt, so no order is ever paid: every payment answers 4000 (订单支付失败).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    /**
     * Ignores both arguments and opens no payment screen, unlike the SDK's payV2.
     */
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "4000", "memo" to "订单支付失败", "result" to "")
}

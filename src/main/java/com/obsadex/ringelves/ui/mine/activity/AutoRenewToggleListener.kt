package com.obsadex.ringelves.ui.mine.activity

internal class AutoRenewToggleListener(
    val activity: VipActivity
) : Function1<Boolean, Unit> {
    /**
     * Unchecking does nothing; only a check marks the agreement selected and immediately starts
     * payment.
     */
    override fun invoke(isChecked: Boolean) {
        // Once the user agrees, mark the agreement as accepted and continue
        if (isChecked) {
            VipActivity.getBinding(activity).agreementCheck.setSelected(true)
            VipActivity.startPaymentStatic(activity)
        }
    }
}

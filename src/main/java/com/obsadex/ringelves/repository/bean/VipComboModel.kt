package com.obsadex.ringelves.repository.bean

/**
 * A membership plan; period_type 2 renews itself, 1 is paid once.
 */
data class VipComboModel(
    val id: String? = null,
    val title: String? = null,
    val price: String? = null,
    val fake_price: String? = null,
    val period_type: String? = null,
    val normal_amount: String? = null
)

package com.obsadex.ringelves.repository.bean

/**
 * A song sheet (铃单) as the server keeps it.
 */
data class ServiceRingBillBean(
    val id: String? = null,
    val sheet_name: String? = null,
    val ring_sheet_items_count: String? = null,
    val cover_img: String? = null,
    val desc: String? = null
)

package com.obsadex.ringelves.repository.bean

/**
 * A song sheet (铃单) row as the screens show it.
 */
data class RingBillBean(
    val type: RingBillTypeEnum,
    val id: String?,
    val sheet_name: String?,
    val ring_sheet_items_count: String?,
    val cover_img: String?,
    val desc: String?
)

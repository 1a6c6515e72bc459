package com.obsadex.ringelves.repository.bean

/**
 * A row of the song sheet list: a sheet, or the trailing "create" entry.
 */
enum class RingBillTypeEnum { RING_BILL, CREATE }

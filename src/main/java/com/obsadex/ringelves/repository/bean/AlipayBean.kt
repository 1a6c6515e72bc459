package com.obsadex.ringelves.repository.bean

/** An Alipay order: the signed order string the Alipay SDK pays. */
data class AlipayBean(val orderInfo: String? = null)

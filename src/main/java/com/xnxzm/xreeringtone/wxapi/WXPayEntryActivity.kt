package com.xnxzm.xreeringtone.wxapi

/** Where WeChat answers a payment (the class name WeChat calls): handled as WXEntryActivity does. */
class WXPayEntryActivity : WXEntryActivity()

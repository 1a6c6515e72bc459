package com.obsadex.ringelves.event

/** An Alipay payment went through. */
class ZFBResultEvent

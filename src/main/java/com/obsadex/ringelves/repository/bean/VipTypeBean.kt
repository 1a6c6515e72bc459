package com.obsadex.ringelves.repository.bean

/** A membership type of the mine tab's list. */
class VipTypeBean

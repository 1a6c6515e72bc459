package com.obsadex.ringelves.repository.bean

/**
 * The top banners.
 */
class FreeBannerBean : ArrayList<FreeBannerBeanItem>()

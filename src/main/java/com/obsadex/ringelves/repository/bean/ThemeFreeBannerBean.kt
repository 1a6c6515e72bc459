package com.obsadex.ringelves.repository.bean

/**
 * The theme banners.
 */
class ThemeFreeBannerBean : ArrayList<ThemeFreeBannerBeanItem>()

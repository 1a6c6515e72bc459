package com.obsadex.ringelves.repository.bean

/**
 * The themes to choose on the theme page.
 */
class ThemeSelectBean : ArrayList<ThemeSelectBeanItem>()

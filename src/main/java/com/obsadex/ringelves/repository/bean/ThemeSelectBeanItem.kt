package com.obsadex.ringelves.repository.bean

/**
 * A theme to choose on the theme page.
 */
data class ThemeSelectBeanItem(val id: String, val name: String)

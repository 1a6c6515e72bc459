package com.obsadex.ringelves.repository.bean

/**
 * A section title of the home list, with its colour.
 */
data class TitleBean(val title: String, val color: String)

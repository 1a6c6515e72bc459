package com.obsadex.ringelves.event

/**
 * Asks the home screen to show the tab at index type.
 */
data class ToHomeFragmentEvent(val type: Int)

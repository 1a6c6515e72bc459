package com.obsadex.ringelves.event

/**
 * A song sheet was edited: its new name, description and cover.
 */
data class UpdateSongSheetEvent(val name: String, val desc: String, val url: String)

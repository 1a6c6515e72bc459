package com.obsadex.ringelves.ui.home.viewmodel

/**
 * A ringtone as the screens hand it to the menu, the player and share: url is its audio, iconUrl
 * its cover, desc its description; data is the bean it was made from.
 */
data class RingtoneBean(
    val id: String,
    val url: String,
    val iconUrl: String,
    val musicName: String,
    val singer: String,
    val duration: String,
    val playCount: String,
    val desc: String,
    val showSetButton: Boolean = false,
    val data: Any? = null
)

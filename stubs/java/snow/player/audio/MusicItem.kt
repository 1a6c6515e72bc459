// Stand-in for snow.player.audio.MusicItem of the "snow.player" music player library (not served
// by any registry): one playable track, an immutable value.
package snow.player.audio

/**
 * [duration] is in milliseconds. When [autoDuration] is set (or [duration] is 0) the player takes
 * the duration from the media once it is prepared.
 */
data class MusicItem(
    val musicId: String = "",
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val duration: Int = 0,
    val playCount: Int = 0,
    val uri: String = "",
    val iconUri: String = "",
    val autoDuration: Boolean = false,
) {
    class Builder {
        private var item = MusicItem()

        fun setMusicId(musicId: String) = apply { item = item.copy(musicId = musicId) }
        fun setTitle(title: String) = apply { item = item.copy(title = title) }
        fun setArtist(artist: String) = apply { item = item.copy(artist = artist) }
        fun setAlbum(album: String) = apply { item = item.copy(album = album) }
        fun setDuration(duration: Int) = apply { item = item.copy(duration = duration) }
        fun autoDuration() = apply { item = item.copy(autoDuration = true) }
        fun setPlayCount(playCount: Int) = apply { item = item.copy(playCount = playCount) }
        fun setUri(uri: String) = apply { item = item.copy(uri = uri) }
        fun setIconUri(iconUri: String) = apply { item = item.copy(iconUri = iconUri) }
        fun build(): MusicItem = item
    }
}

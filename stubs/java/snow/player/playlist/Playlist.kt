// Stand-in for snow.player.playlist.Playlist of the "snow.player" music player library (not served
// by any registry): an immutable list of music items.
package snow.player.playlist

import snow.player.audio.MusicItem

class Playlist private constructor(private val items: List<MusicItem>) {
    val size: Int get() = items.size

    operator fun get(index: Int): MusicItem = items[index]
    fun isEmpty(): Boolean = items.isEmpty()

    class Builder {
        private val items = mutableListOf<MusicItem>()

        fun append(item: MusicItem) = apply { items.add(item) }
        fun appendAll(items: List<MusicItem>) = apply { this.items.addAll(items) }
        fun build(): Playlist = Playlist(items.toList())
    }
}

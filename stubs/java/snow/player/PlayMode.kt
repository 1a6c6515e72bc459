// Stand-in for snow.player.PlayMode of the "snow.player" music player library (not served by any
// registry): what the player does when an item ends or the user skips.
package snow.player

enum class PlayMode {
    /** Play the list in order and wrap around at the end. */
    PLAYLIST_LOOP,

    /** Repeat the current item. */
    LOOP,

    /** Pick a random item, other than the current one when the list has more than one. */
    SHUFFLE,

    /** Play the current item once, then stop. */
    SINGLE_ONCE,
}

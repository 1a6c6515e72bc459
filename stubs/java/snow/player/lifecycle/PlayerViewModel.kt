// Stand-in for snow.player.lifecycle.PlayerViewModel of the "snow.player" music player library
// (not served by any registry). Every instance is a view onto the one process-wide SharedPlayer,
// so screens with their own view models show the same playback.
package snow.player.lifecycle

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import snow.player.PlayMode
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

/**
 * Plays through android.media.MediaPlayer with `setDataSource(item.uri)` (the String form), or
 * `setDataSource(context, Uri.parse(item.uri))` for content:// and android.resource:// uris.
 * Under Robolectric register each uri as
 * `ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), ShadowMediaPlayer.MediaInfo(durationMs, delayMs))`.
 */
open class PlayerViewModel : ViewModel() {
    private val player = SharedPlayer
    private var initialized = false

    val playingMusicItem: LiveData<MusicItem?> = mirror(player.item)
    val playing: LiveData<Boolean> = mirror(player.playing)
    private val playMode = mirror(player.playMode)
    private val playlist = mirror(player.playlist)
    private val progress = mirror(player.progress)
    private val duration = mirror(player.duration)
    private val sleepTimerStarted = mirror(player.sleepTimerStarted)

    /** Keeps the application context; safe to call many times. */
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        onMain { player.context = app }
        initialized = true
    }

    fun isInitialized(): Boolean = initialized

    fun setPlaylist(playlist: Playlist, position: Int, playOnPrepared: Boolean) =
        onMain { player.setPlaylist(playlist, position, playOnPrepared) }

    fun play() = onMain { player.play() }
    fun pause() = onMain { player.pause() }
    fun playPause() = onMain { player.playPause() }
    fun stop() = onMain { player.stop() }
    fun skipToNext() = onMain { player.skipToNext() }
    fun skipToPrevious() = onMain { player.skipToPrevious() }
    fun seekTo(progressMs: Int) = onMain { player.seekTo(progressMs) }

    fun setPlayMode(mode: PlayMode) = onMain { player.playMode.value = mode }
    fun getPlayMode(): LiveData<PlayMode> = playMode

    fun getPlaylist(): LiveData<Playlist> = playlist
    fun getPlayProgress(): LiveData<Int> = progress
    fun getDuration(): LiveData<Int> = duration

    /** After [timeMs] the playback pauses and the timer ends. */
    fun startSleepTimer(timeMs: Long) = onMain { player.startSleepTimer(timeMs) }
    fun cancelSleepTimer() = onMain { player.cancelSleepTimer() }
    fun getSleepTimerStarted(): LiveData<Boolean> = sleepTimerStarted

    private fun onMain(block: () -> Unit) = SharedPlayer.onMain(block)

    /** This view model's own view of a shared value, so that each screen observes its own. */
    private fun <T> mirror(source: LiveData<T>): LiveData<T> = Mirror(source)

    private class Mirror<T>(private val source: LiveData<T>) : MediatorLiveData<T>() {
        init {
            addSource(source) { value = it }
        }

        override fun getValue(): T? = source.value
    }

    // onCleared is not overridden: the shared playback outlives any one screen.

    companion object {
        /** Called, on the main thread, each time an item starts playing, with the length the player found. */
        @JvmStatic
        fun addPlayedListener(listener: (MusicItem) -> Unit) {
            SharedPlayer.playedListeners.add(listener)
        }

        @JvmStatic
        fun removePlayedListener(listener: (MusicItem) -> Unit) {
            SharedPlayer.playedListeners.remove(listener)
        }
    }
}

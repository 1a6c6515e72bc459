// Stand-in for the player service of the "snow.player" music player library (not served by any
// registry): the one process-wide player that every PlayerViewModel controls. It plays through a
// single android.media.MediaPlayer and is only touched on the main thread.
package snow.player.lifecycle

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import snow.player.PlayMode
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * Keeps playback in this in-process object driven on the main thread, unlike snow.player, whose
 * PlayerViewModel controls a separate PlayerService through a PlayerClient connection.
 */
internal object SharedPlayer {
    private const val TAG = "SharedPlayer"
    private const val PROGRESS_INTERVAL_MS = 500L

    val handler = Handler(Looper.getMainLooper())
    var context: Context? = null

    val playlist = MutableLiveData(Playlist.Builder().build())
    val position = MutableLiveData(0)
    val item = MutableLiveData<MusicItem?>(null)
    val playing = MutableLiveData(false)
    val progress = MutableLiveData(0)
    val duration = MutableLiveData(0)
    val playMode = MutableLiveData(PlayMode.PLAYLIST_LOOP)
    val sleepTimerStarted = MutableLiveData(false)
    val playedListeners = CopyOnWriteArrayList<(MusicItem) -> Unit>()

    private var player: MediaPlayer? = null
    private var loaded = false      // the current item is set on the MediaPlayer
    private var prepared = false
    private var playWhenPrepared = false
    private var announced = false   // played listeners were told about this load

    private val tick = object : Runnable {
        override fun run() {
            progress.value = player?.currentPosition ?: 0
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val sleep = Runnable {
        pause()
        cancelSleepTimer()
    }

    /** Runs [block] on the main thread: now when already there, otherwise posted. */
    fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    fun setPlaylist(list: Playlist, index: Int, play: Boolean) {
        playlist.value = list
        if (list.isEmpty()) {
            stop()
            item.value = null
            position.value = 0
            duration.value = 0
        } else {
            load(index.coerceIn(0, list.size - 1), play)
        }
    }

    fun play() {
        when {
            prepared -> start()
            loaded -> playWhenPrepared = true
            item.value != null -> load(position.value ?: 0, true)
        }
    }

    fun pause() {
        playWhenPrepared = false
        if (playing.value == true) {
            player?.pause()
            progress.value = player?.currentPosition ?: 0
            setPlaying(false)
        }
    }

    fun playPause() {
        if (playing.value == true || (loaded && playWhenPrepared)) pause() else play()
    }

    fun stop() {
        player?.reset()
        loaded = false
        prepared = false
        playWhenPrepared = false
        setPlaying(false)
        progress.value = 0
    }

    fun skipToNext() = skip(+1)

    fun skipToPrevious() = skip(-1)

    fun seekTo(ms: Int) {
        if (!prepared) return
        player?.seekTo(ms)
        progress.value = ms
    }

    fun startSleepTimer(ms: Long) {
        handler.removeCallbacks(sleep)
        sleepTimerStarted.value = true
        handler.postDelayed(sleep, ms)
    }

    fun cancelSleepTimer() {
        handler.removeCallbacks(sleep)
        sleepTimerStarted.value = false
    }

    private fun skip(step: Int) {
        val size = playlist.value?.size ?: 0
        if (size == 0) return
        val current = position.value ?: 0
        val next = if (playMode.value == PlayMode.SHUFFLE) randomOther(current, size)
        else (current + step + size) % size
        load(next, true)
    }

    private fun randomOther(current: Int, size: Int): Int {
        if (size < 2) return 0
        val pick = Random.nextInt(size - 1)
        return if (pick >= current) pick + 1 else pick
    }

    private fun load(index: Int, play: Boolean) {
        val music = playlist.value?.get(index) ?: return
        stop()
        position.value = index
        item.value = music
        duration.value = music.duration
        playWhenPrepared = play
        announced = false
        val mp = mediaPlayer()
        try {
            setSource(mp, music.uri)
            mp.prepareAsync()
            loaded = true
        } catch (e: Exception) {
            Log.w(TAG, "cannot play ${music.uri}", e)
            stop()
        }
    }

    /** content:// and android.resource:// need the Context form; the rest use the String form. */
    private fun setSource(mp: MediaPlayer, uri: String) {
        val ctx = context
        val scheme = Uri.parse(uri).scheme
        if (ctx != null && (scheme == "content" || scheme == "android.resource")) {
            mp.setDataSource(ctx, Uri.parse(uri))
        } else {
            mp.setDataSource(uri)
        }
    }

    private fun mediaPlayer(): MediaPlayer = player ?: MediaPlayer().also { mp ->
        mp.setOnPreparedListener { onPrepared(it) }
        mp.setOnCompletionListener { onCompletion() }
        mp.setOnErrorListener { _, what, extra ->
            Log.w(TAG, "playback error $what/$extra")
            stop()
            true
        }
        player = mp
    }

    private fun onPrepared(mp: MediaPlayer) {
        prepared = true
        val music = item.value
        if (music == null || music.autoDuration || music.duration <= 0) duration.value = mp.duration
        if (playWhenPrepared) start()
    }

    private fun start() {
        player?.start()
        setPlaying(true)
        val music = item.value
        if (!announced && music != null) {
            announced = true
            val played = music.copy(duration = duration.value ?: music.duration)
            playedListeners.forEach { it(played) }
        }
    }

    private fun onCompletion() {
        setPlaying(false)
        progress.value = duration.value ?: 0
        val current = position.value ?: 0
        val size = playlist.value?.size ?: 0
        if (size == 0) return stop()
        when (playMode.value) {
            PlayMode.LOOP -> load(current, true)
            PlayMode.SHUFFLE -> load(randomOther(current, size), true)
            PlayMode.SINGLE_ONCE -> stop()
            else -> load((current + 1) % size, true)
        }
    }

    private fun setPlaying(on: Boolean) {
        if (playing.value != on) playing.value = on
        handler.removeCallbacks(tick)
        if (on) tick.run()
    }
}

/*
 * One shared player; each play releases the previous MediaPlayer first, so only one sound plays at
 * a time.
 */
package com.obsadex.ringelves.util

import android.media.MediaPlayer

/**
 * Plays one sound file at a time (the charging sound and its preview).
 */
class RingtonePlayer private constructor() {
    private var player: MediaPlayer? = null

    fun play(path: String, onComplete: () -> Unit) {
        stop()
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                // The player is released before onComplete runs, so onComplete can start another
                // play.
                setOnCompletionListener {
                    stop()
                    onComplete()
                }
                // prepare blocks the calling thread until the source is ready.
                prepare()
                start()
            }
        } catch (e: Exception) {
            // On any failure the player is released and onComplete is never called.
            stop()
        }
    }

    fun stop() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = RingtonePlayer()

        fun getInstance(): RingtonePlayer = instance
    }
}

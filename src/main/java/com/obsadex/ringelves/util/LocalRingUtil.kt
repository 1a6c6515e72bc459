/*
 * Reads the device's audio from MediaStore on the IO dispatcher, newest added first, and maps each
 * row to a LocalSong.
 */
package com.obsadex.ringelves.util

import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A piece of music on the device: its title, singer, duration in ms and file path.
 */
data class LocalSong(
    val song: String,
    val singer: String,
    val duration: Int,
    val path: String
)

/**
 * The device's own music, from the media library.
 */
object LocalRingUtil {

    suspend fun queryLocalRings(context: Context): List<LocalSong> = withContext(Dispatchers.IO) {
        // The order of this array fixes the column indices 0 to 3 read below; reordering it
        // scrambles the fields.
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA
        )
        val songs = ArrayList<LocalSong>()
        // A null cursor, for example when the provider is unavailable, leaves the result empty
        // rather than failing.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                // Null title, artist or path become empty strings, so every row yields a
                // LocalSong.
                songs.add(
                    LocalSong(
                        song = c.getString(0).orEmpty(),
                        singer = c.getString(1).orEmpty(),
                        duration = c.getInt(2),
                        path = c.getString(3).orEmpty()
                    )
                )
            }
        }
        songs
    }
}

/*
 * Keeps one SQLite row per music id and lists the rows newest first. record updates the row for an
 * item and inserts one only when no row matched, so music_id stays unique and play_time moves to
 * the latest play. getAll turns each cursor row into a RingHistoryEntity, while count and delete
 * work on the same table. get hands out one helper per application context.
 */
package com.obsadex.ringelves.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.obsadex.ringelves.db.table.RingHistoryEntity
import snow.player.audio.MusicItem

/**
 * The play history: one row per ringtone, the last played first.
 */
class RingHistoryDatabase private constructor(private val context: Context) :
    SQLiteOpenHelper(context, "ring_history.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE ring_history (id INTEGER PRIMARY KEY AUTOINCREMENT, music_id TEXT NOT NULL UNIQUE, " +
                "title TEXT, artist TEXT, album TEXT, duration INTEGER, play_count INTEGER, uri TEXT, " +
                "icon_uri TEXT, play_time INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Records that the item started playing. */
    fun record(item: MusicItem) {
        val values = ContentValues().apply {
            put("music_id", item.musicId)
            put("title", item.title)
            put("artist", item.artist)
            put("album", item.album)
            put("duration", item.duration)
            put("play_count", item.playCount)
            put("uri", item.uri)
            put("icon_uri", item.iconUri)
            put("play_time", System.currentTimeMillis())
        }
        val db = writableDatabase
        // update returns the number of rows changed, and zero means this music id has no row yet.
        // Playing the same id twice therefore leaves one row carrying the second play_time.
        if (db.update("ring_history", values, "music_id = ?", arrayOf(item.musicId)) == 0) {
            db.insert("ring_history", null, values)
        }
    }

    /**
     * Rows are sorted by play_time, with id breaking ties, so the latest inserted row comes first
     * on equal times. The sequence ends at the first false moveToNext, and toList runs inside use
     * so the cursor is fully read before it closes. Null text columns become empty strings.
     */
    fun getAll(): List<RingHistoryEntity> =
        readableDatabase.query("ring_history", null, null, null, null, null, "play_time DESC, id DESC").use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                RingHistoryEntity(
                    id = c.getLong(c.getColumnIndexOrThrow("id")),
                    musicId = c.getString(c.getColumnIndexOrThrow("music_id")),
                    title = c.getString(c.getColumnIndexOrThrow("title")).orEmpty(),
                    artist = c.getString(c.getColumnIndexOrThrow("artist")).orEmpty(),
                    album = c.getString(c.getColumnIndexOrThrow("album")).orEmpty(),
                    duration = c.getInt(c.getColumnIndexOrThrow("duration")),
                    playCount = c.getInt(c.getColumnIndexOrThrow("play_count")),
                    uri = c.getString(c.getColumnIndexOrThrow("uri")).orEmpty(),
                    iconUri = c.getString(c.getColumnIndexOrThrow("icon_uri")).orEmpty(),
                    playTime = c.getLong(c.getColumnIndexOrThrow("play_time"))
                )
            }.toList()
        }

    /**
     * Returns 0 when the query yields no row.
     */
    fun count(): Int =
        readableDatabase.rawQuery("SELECT COUNT(*) FROM ring_history", null).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    fun delete(entity: RingHistoryEntity) {
        writableDatabase.delete("ring_history", "id = ?", arrayOf(entity.id.toString()))
    }

    companion object {
        private var instance: RingHistoryDatabase? = null

        /**
         * The helper keeps only the application context. Under the companion's lock, a new helper
         * replaces the cached one only when the cached one holds a different application context.
         */
        fun get(context: Context): RingHistoryDatabase = synchronized(this) {
            instance?.takeIf { it.context === context.applicationContext }
                ?: RingHistoryDatabase(context.applicationContext).also { instance = it }
        }
    }
}

/*
 * init must run before any other call, because it sets downloadDir. fileOf gives each ringtone a
 * fixed name built from its id and title, so a later download finds the finished file and skips
 * the network. Downloads are written to a ".part" file that is renamed only when complete, and
 * downloaded() leaves ".part" files out.
 */
package com.obsadex.ringelves.util

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads ringtones into the app's ringtone folder; a ringtone already there is not fetched
 * again.
 */
object DownLoadManager {
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var downloadDir: File
        private set

    private val client by lazy { OkHttpClient() }

    fun init(app: Application) {
        // Falls back to internal storage when getExternalFilesDir returns null, for example when
        // external storage is unavailable.
        downloadDir = File(app.getExternalFilesDir(null) ?: app.filesDir, "ringtones").apply { mkdirs() }
    }

    /** The file of the ringtone, once downloaded. */
    fun fileOf(musicId: String, title: String, url: String): File {
        // "…/a.m4a" gives "m4a"; a name with no dot, or an extension outside 2 to 4 characters
        // such as "mp3?x=1", gives "mp3".
        val ext = url.substringAfterLast('/').substringAfterLast('.', "mp3").takeIf { it.length in 2..4 } ?: "mp3"
        // Path separators, characters that are illegal in file names, and whitespace become "_":
        // id "12" with title "My Song" gives "12_My_Song".
        val name = "${musicId}_$title".replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")
        return File(downloadDir, "$name.$ext")
    }

    /** Downloads url; onDone gets the file, or null when it could not be fetched. */
    fun download(context: Context, musicId: String, title: String, url: String, onDone: (File?) -> Unit) {
        // An activity's lifecycleScope cancels the download and callback when it is destroyed; a
        // plain MainScope is never cancelled here.
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        scope.launch {
            val file = withContext(Dispatchers.IO) {
                val local = File(url.removePrefix("file://"))
                if (local.isFile) return@withContext local
                val target = fileOf(musicId, title, url)
                if (target.isFile && target.length() > 0) return@withContext target
                try {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body
                        if (!response.isSuccessful || body == null) return@use null
                        val part = File(target.path + ".part")
                        part.outputStream().use { out -> body.byteStream().copyTo(out) }
                        // If the rename fails, onDone gets null and the ".part" file is left
                        // behind.
                        if (part.renameTo(target)) target else null
                    }
                } catch (e: Exception) {
                    // Network and I/O errors become null rather than propagating to the caller.
                    null
                }
            }
            // Runs on the main thread, because both possible scopes dispatch on Main.
            onDone(file)
        }
    }

    /** The downloaded ringtones, the newest first. */
    fun downloaded(): List<File> =
        downloadDir.listFiles { f -> f.isFile && !f.name.endsWith(".part") }.orEmpty().sortedByDescending { it.lastModified() }
}

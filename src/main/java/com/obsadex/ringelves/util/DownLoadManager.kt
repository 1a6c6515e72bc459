package com.obsadex.ringelves.util

import android.app.Application
import java.io.File

/**
 * Where downloaded ringtones are kept.
 */
object DownLoadManager {
    lateinit var downloadDir: File
        private set

    fun init(app: Application) {
        downloadDir = File(app.getExternalFilesDir(null) ?: app.filesDir, "ringtones").apply { mkdirs() }
    }
}

/*
 * Each call follows one path: check the write-settings permission, download the file, insert it
 * into MediaStore, make it the default for the type, report it to the server, then toast. If the
 * MediaStore insert fails, the file's own Uri becomes the default instead.
 */
package com.obsadex.ringelves.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import java.io.File
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.setUsually

/**
 * Sets a ringtone as the phone's call (type 1), notification (2) or alarm (3) sound: it is
 * downloaded, added to the media library and made the default. Changing the default needs the
 * permission to modify system settings; without it the user is sent to grant it and nothing is
 * set.
 */
object SystemRingHelper {

    /**
     * type 1, 2 or 3 selects call, notification or alarm; showToast only controls the success
     * toast.
     */
    fun setSystemRing(type: Int, title: String, musicId: String, uri: String, activity: AdBaseActivity<*, *>, showToast: Boolean) {
        if (!Settings.System.canWrite(activity)) {
            ToastUtil.showShort("请先允许修改系统设置")
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
            return
        }
        // The callback runs on the main thread once the file is ready, or with null on failure.
        DownLoadManager.download(activity, musicId, title, uri) { file ->
            if (file == null) {
                ToastUtil.showShort("铃声下载失败")
                return@download
            }
            val ringUri = addToMediaStore(activity, file, title, type) ?: Uri.fromFile(file)
            RingtoneManager.setActualDefaultRingtoneUri(activity, ringtoneType(type), ringUri)
            // a ringtone the user set goes into 常用铃声
            activity.lifecycleScope.launch { ApiClient.request { setUsually(hashMapOf("id" to musicId)) } }
            if (showToast) {
                ToastUtil.showShort(
                    when (type) {
                        1 -> "来电铃声设置成功"
                        2 -> "通知铃声设置成功"
                        else -> "闹钟铃声设置成功"
                    }
                )
            }
        }
    }

    /**
     * Any value other than 1 or 2, for example 0 or 5, becomes the alarm type.
     */
    private fun ringtoneType(type: Int): Int = when (type) {
        1 -> RingtoneManager.TYPE_RINGTONE
        2 -> RingtoneManager.TYPE_NOTIFICATION
        else -> RingtoneManager.TYPE_ALARM
    }

    /**
     * Any exception while inserting or copying yields null, which the caller replaces with the
     * file's own Uri.
     */
    private fun addToMediaStore(context: Context, file: File, title: String, type: Int): Uri? = try {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, title)
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            // Exactly one flag is true for type 1, 2 or 3; for example, type 2 sets only
            // IS_NOTIFICATION.
            put(MediaStore.Audio.Media.IS_RINGTONE, type == 1)
            put(MediaStore.Audio.Media.IS_NOTIFICATION, type == 2)
            put(MediaStore.Audio.Media.IS_ALARM, type == 3)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 the entry is stored under the shared Ringtones folder.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Ringtones/")
            }
        }
        val resolver = context.contentResolver
        // The new row's Uri is returned after the file's bytes are copied into it; a null insert
        // makes the result null.
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)?.also { item ->
            resolver.openOutputStream(item)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        }
    } catch (e: Exception) {
        null
    }
}

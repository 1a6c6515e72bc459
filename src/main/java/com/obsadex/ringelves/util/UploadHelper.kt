package com.obsadex.ringelves.util

import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.dialog.DownloadSuccessDialog
import snow.player.audio.MusicItem

/**
 * The menu's 下载: downloads the ringtone into the app's ringtone folder.
 */
object UploadHelper {
    fun upload(activity: AdBaseActivity<*, *>, musicItem: MusicItem) {
        DownLoadManager.download(activity, musicItem.musicId, musicItem.title, musicItem.uri) { file ->
            if (file == null) {
                ToastUtil.showShort("下载失败")
            } else if (!activity.isFinishing) {
                DownloadSuccessDialog(activity).show()
            }
        }
    }
}

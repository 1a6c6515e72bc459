package com.obsadex.ringelves.receiver

import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.util.DownLoadManager

/**
 * Sets the charging sound: the ringtone is downloaded and played whenever a charger is plugged in
 * (ReceiverRegistry).
 */
object RingReceiverHelper {
    fun setRing(uri: String, title: String, musicId: String, activity: AdBaseActivity<*, *>, showToast: Boolean) {
        // Both settings are saved only after a successful download. When the download fails, the
        // previous sound stays set.
        DownLoadManager.download(activity, musicId, title, uri) { file ->
            if (file == null) {
                ToastUtil.showShort("铃声下载失败")
                return@download
            }
            MMKVUtil.save("CHARGE_SOURCE_NAME", title)
            // This path is what ChargeSoundReceiver plays.
            MMKVUtil.save("CHARGE_SOURCE_PATH", file.path)
            ToastUtil.showShort("充电提示音设置成功")
        }
    }
}

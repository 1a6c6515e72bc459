/*
 * Downloads a music item through DownLoadManager and tells the user how it went, and uploads bytes
 * to object storage with a header signature built from the token's temporary credentials.
 * putObject makes its HTTP call synchronously on the calling thread, so callers run it off the
 * main thread. It throws IOException when the status is not 2xx.
 */
package com.obsadex.ringelves.util

import android.util.Base64
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.obsadex.ringelves.dialog.DownloadSuccessDialog
import com.obsadex.ringelves.repository.bean.OssTokenBean
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import snow.player.audio.MusicItem

/**
 * The menu's 下载: downloads the ringtone into the app's ringtone folder. And the avatar's upload:
 * a PUT to object storage signed with the server's temporary credentials.
 */
object UploadHelper {
    fun download(activity: AdBaseActivity<*, *>, musicItem: MusicItem) {
        // The callback gets null when the download failed. The dialog is skipped for a finishing
        // activity, where it has no window to show in.
        DownLoadManager.download(activity, musicItem.musicId, musicItem.title, musicItem.uri) { file ->
            if (file == null) {
                ToastUtil.showShort("下载失败")
            } else if (!activity.isFinishing) {
                DownloadSuccessDialog(activity).show()
            }
        }
    }

    /**
     * One lazily built client, shared by every upload.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * Puts bytes into the token's bucket under a new name (OSS header signature with the
     * security token); blocking. Returns the object's address.
     */
    fun putObject(token: OssTokenBean, bytes: ByteArray, contentType: String): String {
        val bucket = token.bucket.orEmpty()
        // The extension is the content type's subtype: image/png gives a random 32-hex-digit name
        // plus .png. A type with no slash falls back to jpg.
        val key = UUID.randomUUID().toString().replace("-", "") + "." + contentType.substringAfter('/', "jpg")
        // Locale.US keeps day and month names in English. The same string goes into the signature
        // and the Date header, so the two must match.
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
        val securityToken = token.securityToken.orEmpty()
        // The string to sign is the verb, an empty Content-MD5, the content type, the date, the
        // security-token header, then the resource /bucket/key.
        val toSign = "PUT\n\n$contentType\n$date\nx-oss-security-token:$securityToken\n/$bucket/$key"
        val mac = Mac.getInstance("HmacSHA1").apply {
            init(SecretKeySpec(token.accessKeySecret.orEmpty().toByteArray(), "HmacSHA1"))
        }
        // NO_WRAP keeps a newline out of the Authorization header.
        val signature = Base64.encodeToString(mac.doFinal(toSign.toByteArray()), Base64.NO_WRAP)
        val url = token.endpoint.orEmpty().trimEnd('/') + "/$bucket/$key"
        // The body has no media type of its own, so the Content-Type header set below is the one
        // sent, and it matches the signed value.
        val request = Request.Builder().url(url)
            .header("Date", date)
            .header("x-oss-security-token", securityToken)
            .header("Authorization", "OSS ${token.accessKeyId}:$signature")
            .put(bytes.toRequestBody(null))
            .header("Content-Type", contentType)
            .build()
        // use closes the response. A status outside 200..299 becomes an IOException, and network
        // errors from execute propagate to the caller.
        client.newCall(request).execute().use { if (!it.isSuccessful) throw IOException("upload: HTTP ${it.code}") }
        // The address is built from the endpoint, bucket and key; nothing is read from the
        // server's answer.
        return url
    }
}

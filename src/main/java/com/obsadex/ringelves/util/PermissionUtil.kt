/*
 * Offers two check-then-request pairs: storage for writing to shared folders, and localMusic for
 * reading the device's music. Each request calls back at once with everything granted when the
 * permissions are already held. Otherwise it asks through PermissionX, bound to an activity or a
 * fragment.
 */
package com.obsadex.ringelves.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obsadex.ringelves.App
import com.permissionx.guolindev.PermissionX

object PermissionUtil {

    /** Writing to the shared folders asks for a permission only before Android 10. */
    private val storage: List<String>
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else emptyList()

    /** Reading the device's music: its audio permission from Android 13, the storage one before. */
    private val localMusic: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_MEDIA_AUDIO)
        else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * From Android 10 storage is empty, so all() is vacuously true and this always returns true
     * there.
     */
    fun isStorageGranted(): Boolean = storage.all { PermissionX.isGranted(App.instance, it) }

    fun requestStorage(activity: FragmentActivity, callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit) {
        if (isStorageGranted()) {
            // On Android 10 and later the granted list passed here is empty.
            callback(true, storage, emptyList())
            return
        }
        PermissionX.init(activity).permissions(storage).request { allGranted, granted, denied ->
            callback(allGranted, granted, denied)
        }
    }

    /** Whether the device's music may be read (the local ringtones). */
    fun hasStoragePermission(): Boolean = localMusic.all { PermissionX.isGranted(App.instance, it) }

    /**
     * Unlike requestStorage, this asks from a fragment and for the music-reading permission.
     */
    fun requestStoragePermission(fragment: Fragment, callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit) {
        if (hasStoragePermission()) {
            // Reports every needed permission as granted without showing any prompt.
            callback(true, localMusic, emptyList())
            return
        }
        PermissionX.init(fragment).permissions(localMusic).request { allGranted, granted, denied ->
            callback(allGranted, granted, denied)
        }
    }
}

/*
 * Saves a bitmap as a JPEG at quality 100 and has the media scanner index a saved path.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import java.io.File
import java.io.FileOutputStream

object ImageSaveHelper {
    fun saveBitmap(bitmap: Bitmap, file: File) {
        // Creates any missing parent directories first, so opening the stream does not fail on
        // them.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /** Lets the gallery see the new picture. */
    fun notifyGallery(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}

/*
 * Taps the save button of SaveQrDialog and checks that exactly one non-empty qrcode_ file lands in
 * the public Pictures directory, that the success toast shows and that the dialog has closed.
 */
package com.obsadex.ringelves.dialog

import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obsadex.ringelves.idle
import com.xnxzm.xreeringtone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SaveQrDialogTest {

    @Test
    fun savingPutsTheQrCodeIntoPictures() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SaveQrDialog(host)
        dialog.show()
        dialog.findViewById<View>(R.id.tv_save).performClick()
        // Runs the pending main-looper work so that the save and the dismissal have finished
        // before the checks.
        idle()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // orEmpty covers listFiles returning null when the directory does not exist.
        val saved = pictures.listFiles().orEmpty().filter { it.name.startsWith("qrcode_") }
        assertEquals(1, saved.size)
        assertTrue(saved[0].length() > 0)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }
}

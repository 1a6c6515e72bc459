package com.obsadex.ringelves

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.obsadex.ringelves.ui.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import unnamed.UserManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The program's start (README): starts the replacement API server (stubs/), runs the launcher on
 * Robolectric's device, lets the main looper run, follows the screens it opens, prints the current screen, its dialog and toast texts, and
 * saves a picture of the screen as target/start.png. Where a start-up dialog shows, it answers as
 * a person would: it agrees to the privacy terms and declines the other offers. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class StartApp {
    /**
     * Caps the taps at five, so a dialog that reopens after every tap cannot keep the walk
     * answering.
     */
    private var answered = 0

    @Test
    fun start() {
        // Started before the launcher, so its first requests reach the replacement server; stop
        // runs even when the walk throws.
        val server = ApiServer.start()
        try {
            run()
        } finally {
            server.stop()
        }
    }

    private fun run() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("== screen: " + activity.javaClass.name)
        // Wall-clock budget of 8 s unless -Dstart.seconds is set; e.g. 20 gives 20 000 ms.
        val until = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "8").toLong() * 1000
        while (System.currentTimeMillis() < until) {
            // Moves Robolectric's clock 200 ms per round; the sleep gives work on other threads
            // real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            // the person agrees to the privacy terms and declines the other start-up offers
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            // ANSWERS is tried in order, so 同意 wins over 残忍拒绝 when a dialog shows both.
            val answer = dialog?.window?.decorView?.let { root -> ANSWERS.firstNotNullOfOrNull { root.withText(it) } }
            if (answer != null && answered < 5) {
                println("== dialog: " + texts(dialog.window!!.decorView).joinToString(" | ").replace("\n", " "))
                println("== the person taps " + (answer as TextView).text)
                answer.performClick()
                answered++
            }
            // Follows only the current screen's started intents; setup runs each new screen up to
            // resumed.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            // Needs an explicit intent, whose component names the screen to build.
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            println("== screen: " + activity.javaClass.name)
        }
        if (UserManager.getToken().isNotEmpty()) println("== token: " + UserManager.getToken())
        println("== screen: " + activity.javaClass.name)
        println("   " + texts(activity.window.decorView).joinToString(" | ").replace("\n", " "))
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) {
            println("== dialog: " + dialog.javaClass.name)
            println("   " + texts(dialog.window!!.decorView).joinToString(" | ").replace("\n", " "))
        }
        ShadowToast.getTextOfLatestToast()?.let { println("== toast: $it") }

        val root = activity.window.decorView
        // At least 1×1, because createBitmap throws on a zero size when the window was never laid
        // out.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        dialog?.window?.decorView?.let { view ->
            canvas.drawColor(0x80000000.toInt())
            canvas.save()
            // Centres the dialog; e.g. a 786 px wide screen and a 600 px dialog start it at x =
            // 93.
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val out = File("target/start.png")
        // The target directory must already exist, because the output stream does not create it.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== picture: " + out.absolutePath)
    }

    companion object {
        /**
         * Each one must match a TextView's whole text, not part of it.
         */
        private val ANSWERS = listOf("同意", "残忍拒绝", "我知道了")
    }

    private fun texts(view: View): List<String> = when {
        // A view that is INVISIBLE or GONE is skipped along with all its children.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

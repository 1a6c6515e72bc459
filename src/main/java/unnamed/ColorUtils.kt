/*
 * Colour helpers. Color.parseColor throws IllegalArgumentException on an unknown format, and
 * resource colours resolve against the application context, not an activity theme.
 */
package unnamed

import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.obsadex.ringelves.App

object ColorUtils {
    fun parseColor(color: String): Int = Color.parseColor(color)

    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(App.instance, res)
}

fun String.toColor(): Int = Color.parseColor(this)

fun @receiver:ColorRes Int.toResColor(): Int = ColorUtils.getColor(this)

fun parseColor(color: String): Int = Color.parseColor(color)

/**
 * JvmName avoids a bytecode clash with the top-level parseColor(String), which has the same JVM
 * signature.
 */
@JvmName("parseColorOf")
fun String.parseColor(): Int = Color.parseColor(this)

fun @receiver:ColorRes Int.getColorRes(): Int = ColorUtils.getColor(this)

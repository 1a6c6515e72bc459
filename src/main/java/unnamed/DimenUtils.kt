/*
 * Converts dp to px with the application's density, rounded to the nearest pixel: 10 dp at 2.75
 * gives 28.
 */
package unnamed

import com.obsadex.ringelves.App
import kotlin.math.roundToInt

object DimenUtils {
    fun dpToPx(dp: Int): Int = (dp * App.instance.resources.displayMetrics.density).roundToInt()
}

fun Int.dpToPx(): Int = DimenUtils.dpToPx(this)

fun dp2px(dp: Int): Int = DimenUtils.dpToPx(dp)

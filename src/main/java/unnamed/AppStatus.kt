/*
 * Exposes TeenageModeManager's teenage-mode flag to this package.
 */
package unnamed

import com.obsadex.ringelves.teenage.TeenageModeManager

object AppStatus {
    fun isTeenageMode(): Boolean = TeenageModeManager.isTeenageMode()
}

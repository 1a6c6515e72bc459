package unnamed

import com.obsadex.ringelves.App
import com.xnxzm.xreeringtone.R

/**
 * The build's flavor and style switches. The flavor is one setting (R.string.app_flavor); each
 * isFlavorX() compares with it, and a named style or theme check holds only for the flavors the
 * code ties it to.
 */
object VipTypeChecker {

    /** The build's flavor; read once from the setting. */
    var flavor: String? = null
        get() = field ?: App.instance.getString(R.string.app_flavor).also { field = it }

    private fun isFlavor(name: String): Boolean = flavor == name

    fun isFlavorEcho(): Boolean = isFlavor("echo")
    fun isFlavorFoxtrot(): Boolean = isFlavor("foxtrot")
    fun isFlavorGolf(): Boolean = isFlavor("golf")
    fun isFlavorNovember(): Boolean = isFlavor("november")
    fun isFlavorPapa(): Boolean = isFlavor("papa")
    fun isFlavorRomeo(): Boolean = isFlavor("romeo")
    fun isFlavorWhiskey(): Boolean = isFlavor("whiskey")
    fun isFlavorXray(): Boolean = isFlavor("xray")

    fun isVip(): Boolean = false
    fun isSuperVip(): Boolean = false

    fun isHotTipStyle(): Boolean = false
    fun isAltHotTipStyle(): Boolean = false
    fun isGreenStyle(): Boolean = false
    fun isRedStyle(): Boolean = false
    fun isStyleWithIndicator(): Boolean = false
    fun isAltStyleWithIndicator(): Boolean = false

    fun isAquaTheme(): Boolean = false
    fun isAzureTheme(): Boolean = false
    fun isBrightBlueTheme(): Boolean = false
    fun isCustomColorTheme(): Boolean = false
    fun isGoldTheme(): Boolean = false
    fun isGreenTheme(): Boolean = false
    fun isIndigoTheme(): Boolean = false
    fun isMintTheme(): Boolean = false
    fun isPinkTheme(): Boolean = false
    fun isPrimaryAccentTheme(): Boolean = false
    fun isRedTheme(): Boolean = false
    fun isRoyalBlueTheme(): Boolean = false
    fun isSeaGreenTheme(): Boolean = false
    fun isTealTheme(): Boolean = false
    fun isVioletTheme(): Boolean = false
}

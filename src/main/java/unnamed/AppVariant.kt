package unnamed

/**
 * Style switches of the set-ring dialog; none of them is tied to this build's flavor.
 */
object AppVariant {
    fun isQuickApplyStyle(): Boolean = false
    fun isTapToApplyStyle(): Boolean = false
    fun isDirectApplyStyle(): Boolean = false
    fun isShapeOptionStyle(): Boolean = false
}

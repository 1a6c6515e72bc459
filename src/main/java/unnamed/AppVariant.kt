package unnamed

/**
 * Style switches of the set-ring dialog and the video page; none of them is tied to this build's
 * flavor.
 */
object AppVariant {
    /**
     * Each style is a constant false, so code gated on one never runs here.
     */
    fun isQuickApplyStyle(): Boolean = false
    fun isTapToApplyStyle(): Boolean = false
    fun isDirectApplyStyle(): Boolean = false
    fun isShapeOptionStyle(): Boolean = false
    fun isInfoLayoutStyle(): Boolean = false
    fun isInfoCardStyle(): Boolean = false
    fun isSplitInfoStyle(): Boolean = false
}

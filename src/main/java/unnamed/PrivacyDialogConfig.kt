package unnamed

/**
 * Which privacy dialog this build shows on first launch: the full one with the permission list.
 */
object PrivacyDialogConfig {
    /**
     * Constant true, so the full dialog is chosen in every case.
     */
    fun useFullDialog(): Boolean = true
}

package com.obsadex.ringelves.teenage

/**
 * Teenage mode events; a screen overrides only those it needs.
 */
interface LockStateListener {
    /** The usage lock came on or was lifted. */
    fun onLockStateChanged(locked: Boolean) {}

    /** Teenage mode was turned on or off. */
    fun onTeenageModeChanged(enabled: Boolean) {}

    /** The lock ended by itself: the prohibited period is over. */
    fun onTimeLimitReached() {}
}

package com.obsadex.ringelves.util

/**
 * Feature switches of this build.
 */
object ConfigStore {
    /** The colour ring-back tone (彩铃) is a carrier's service, which this build does not reach. */
    fun isCrbtDisabled(): Boolean = true

    /** A switch the server would turn on; this build has no such remote switch, so it is off. */
    fun isEnabled(): Boolean = false

    /** The server's restricted mode; this build has no such remote switch, so it is off. */
    fun isRestricted(): Boolean = false
}

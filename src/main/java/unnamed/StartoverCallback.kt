package unnamed

/**
 * The cold-start callbacks SplashActivity receives from StartoverManager.
 */
typealias StartoverCallback = com.cssq.startover_lib.StartoverListener

package app.live.hybrid3

import app.jsbridge.JsBridgeManager

/**
 * The live SDK's JS bridge service, which the browser component hands to the browser service and
 * ConfigInitializer: it puts its methods on each bridge manager that the containers set up.
 */
interface JsBridgeService {
    /** Called once ConfigInitializer has registered the hybrid configs and services. */
    fun onInitialized()

    /** Puts the live methods on a newly set up bridge manager. */
    fun onInit(jsBridgeManager: JsBridgeManager)
}

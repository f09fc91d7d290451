/*
 * Passes the bridge manager it gets in register straight to the delegate's onInit.
 */
package app.live.hybrid3

import app.jsbridge.JsBridgeManager
import app.jsbridge2.JsBridgeCallback

class JsBridgeListener(val delegate: JsBridgeService) : JsBridgeCallback {
    override fun register(jsBridgeManager: JsBridgeManager) {
        delegate.onInit(jsBridgeManager)
    }
}

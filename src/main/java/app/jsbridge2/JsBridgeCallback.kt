/*
 * Declares the service contract for registering handlers with a JsBridgeManager.
 */
package app.jsbridge2

import app.jsbridge.JsBridgeManager
import app.service2.Service2

interface JsBridgeCallback : Service2 {
    fun register(jsBridgeManager: JsBridgeManager)
}

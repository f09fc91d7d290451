/*
 * Default JsBridgeCallback whose register leaves the given manager untouched.
 */
package app.jsbridge2

import app.jsbridge.JsBridgeManager

class JsBridgeHandler : JsBridgeCallback {
    override fun register(jsBridgeManager: JsBridgeManager) {
        // 默认空实现
    }
}

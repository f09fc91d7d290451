/*
 * Forwards each register call to whatever JsBridgeCallback the ServiceLocator returns, looking it
 * up again on every call.
 */
package app.jsbridge2

import app.jsbridge.JsBridgeManager
import app.service2.ServiceLocator

/**
 * 转发给当前注册的 [JsBridgeCallback] 实现
 */
object JsBridgeProxy : JsBridgeCallback {
    override fun register(jsBridgeManager: JsBridgeManager) {
        ServiceLocator.getService(JsBridgeCallback::class.java).register(jsBridgeManager)
    }
}

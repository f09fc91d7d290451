/*
 * Bridge handler that vibrates the device once for 50 milliseconds, ignoring its data; without a
 * Vibrator service it does nothing.
 */
package app.bridge.handler

import android.content.Context
import android.os.Vibrator
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class VibrateHandler : BaseHybridHandler<Any, Any>() {

    override fun handle(data: Any, bridgeContext: BridgeContext) {
        val vibrator = bridgeContext.context
            .getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(50L)
    }

    override fun release() {}

}

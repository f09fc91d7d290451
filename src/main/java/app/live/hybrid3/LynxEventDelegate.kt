package app.live.hybrid3

import android.view.View
import app.lynx.view.LynxHandler

/**
 * Forwards to delegate. With a null delegate, binding is a no-op and handleData returns null.
 */
class LynxEventDelegate(val delegate: BridgeParams?) : LynxHandler {
    override fun bindView(lynxView: View, data: Any, type: Boolean) {
        delegate?.bindView(lynxView, data, type)
    }

    override fun handleData(
        data: Map<String, Any>,
        params: String?
    ): Any? {
        return delegate?.handleData(data, params)
    }
}

/*
 * Adapts LynxHandler calls to an optional LynxService; with a null delegate, binding does nothing
 * and handleData returns null.
 */
package app.live.hybrid3

import android.view.View
import app.lynx.view.LynxHandler

class LynxEventDelegate(val delegate: LynxService?) : LynxHandler {
    override fun bindView(lynxView: View, data: Any, type: Boolean) {
        delegate?.updateData(lynxView, data, type)
    }

    override fun handleData(
        data: Map<String, Any?>,
        params: String?
    ): Any? {
        return delegate?.createTemplateData(data, params)
    }
}

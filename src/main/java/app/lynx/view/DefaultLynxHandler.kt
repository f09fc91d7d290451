/*
 * A LynxHandler that does nothing: bindView ignores the view and data, and handleData yields null,
 * unless a patch handles the call and supplies its own result.
 */
package app.lynx.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultLynxHandler : LynxHandler {
    override fun bindView(lynxView: View, data: Any, isUpdate: Boolean) {
        // PatchProxy receives isUpdate as a byte, 1 for true and 0 for false, alongside the view
        // and data.
        if (PatchProxy.proxy(arrayOf(lynxView, data, (if (isUpdate) 1 else 0).toByte()), this, changeQuickRedirect, false, 1823)!!.isSupported) {
            return
        }
    }

    override fun handleData(data: Map<String, Any?>, key: String?): Any? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(data, key), this, changeQuickRedirect, false, 1824)
        return if (proxy!!.isSupported) {
            proxy.result
        } else {
            null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * Runnable that shows its url string as a toast through ToastUtils when run, unless PatchProxy
 * reports the call as supported and skips the body.
 */
package app.live.schema.handler

import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OpenUrlTask(@JvmField val url: String) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 84710).isSupported) {
            return
        }
        ToastUtils.showToast(url)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

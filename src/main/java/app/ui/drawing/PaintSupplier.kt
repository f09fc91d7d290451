/*
 * Supplies a Paint on each invoke: the patch's result when a loaded patch handles the call,
 * otherwise a new default Paint.
 */
package app.ui.drawing

import android.graphics.Paint
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PaintSupplier : Function0<Paint> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Paint {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 136127)
        return if (patchProxy.isSupported) {
            patchProxy.result as Paint
        } else {
            Paint()
        }
    }
}

/*
 * Supplies a Paint on each invoke: the patch's result when a loaded patch handles it, otherwise a
 * new Paint with no settings applied here.
 */
package app.ui.drawing

import android.graphics.Paint
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ShadowPaintSupplier : Function0<Paint> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Paint {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 136128)
        return if (patchProxy.isSupported) {
            patchProxy.result as Paint
        } else {
            Paint()
        }
    }
}

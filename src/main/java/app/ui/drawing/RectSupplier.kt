/*
 * Supplies a Rect on each invoke: the patch's result when a loaded patch handles the call,
 * otherwise a new empty Rect.
 */
package app.ui.drawing

import android.graphics.Rect
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RectSupplier : Function0<Rect> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Rect {
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 136126)
        return if (patchProxy.isSupported) {
            patchProxy.result as Rect
        } else {
            Rect()
        }
    }
}

/*
 * Converts an Android PointF into an IndexedPointF with the same x and y, unless the top-level
 * redirect handles the call and supplies the result.
 */
package app.live.emoji

import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun PointF.toEPoint(): IndexedPointF {
    val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 24801)
    return if (patch.isSupported) {
        patch.result as IndexedPointF
    } else {
        IndexedPointF(x, y)
    }
}

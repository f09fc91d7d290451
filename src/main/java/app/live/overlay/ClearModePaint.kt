/*
 * Supplies a new Paint on each invoke that erases whatever lies under the shapes drawn with it.
 */
package app.live.overlay

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

object ClearModePaint : Lambda<Paint>(0), Function0<Paint> {
    public override fun invoke(): Paint {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            44331
        )
        if (proxy.isSupported) {
            return proxy.result as Paint
        }
        val paint = Paint()
        paint.isAntiAlias = true
        // DST_OUT keeps the destination scaled by one minus the source alpha. The opaque white set
        // below therefore clears drawn pixels fully, and its RGB values play no part.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        paint.color = Color.WHITE
        paint.isDither = true
        return paint
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

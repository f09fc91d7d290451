/*
 * Interface for animating an icon bitmap between a start and an end point in screen coordinates:
 * on its own, with a second bitmap, or with a boolean flag, plus clear.
 */
package app.live.digg.animation

import android.graphics.Bitmap
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface IconFlyer {
    /**
     * The default body only offers the call to PatchProxy, passing the receiver among the
     * arguments and null as the target; otherwise it does nothing, so an implementer must override
     * it to get any motion.
     */
    fun animateFromStart(
        iconBitmap: Bitmap,
        startPointOnScreen: PointF,
        endPointOnScreen: PointF,
        type: Int
    ) {
        if(PatchProxy.proxy(arrayOf(this, iconBitmap, startPointOnScreen, endPointOnScreen, type), null, changeQuickRedirect, true, 69988).isSupported)
            return
    }

    fun animateBetween(
        selfBitmap: Bitmap,
        iconBitmap: Bitmap,
        startPointOnScreen: PointF,
        endPointOnScreen: PointF,
        type: Int
    ) {
        if(PatchProxy.proxy(arrayOf(this, selfBitmap, iconBitmap, startPointOnScreen, endPointOnScreen, type), null,  changeQuickRedirect, true, 69985).isSupported)
            return
    }

    /**
     * It has no default body, like clear, so every implementer must provide it.
     */
    fun animateWithFlag(
        iconBitmap: Bitmap,
        startPointOnScreen: PointF,
        endPointOnScreen: PointF,
        flag: Boolean,
        type: Int
    )

    fun clear()

    /**
     * Static hook shared by both default methods.
     */
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

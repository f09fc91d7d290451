/*
 * Turns each incoming bitmap into a circular bitmap through VSDiggWidget.makeCircleBitmap, using
 * the widget's tapMarginPx and a true flag. It is a stateless RxJava Function shared through
 * INSTANCE.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class BlurBitmapFilter<T, R> : Function<Bitmap?, Bitmap> {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        public val INSTANCE: BlurBitmapFilter<*, *> = BlurBitmapFilter<Bitmap, Bitmap>()
    }

    override fun apply(bitmap: Bitmap): Bitmap {
        // A registered Robust patch short-circuits here, and its result is returned as the bitmap.
        val arrayOf = PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 54852)
        return if (arrayOf.isSupported) {
            arrayOf.result as Bitmap
        } else {
            VSDiggWidget.makeCircleBitmap(bitmap, VSDiggWidget.tapMarginPx, true)
        }
    }
}

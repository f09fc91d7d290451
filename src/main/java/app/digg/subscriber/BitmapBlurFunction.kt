/*
 * Maps a Bitmap to the circular Bitmap built by DiggWidget.toCircleBitmap, so it can be used as a
 * step in an RxJava chain.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

object BitmapBlurFunction : Function<Bitmap, Bitmap> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(bitmap: Bitmap): Bitmap {
        val result = PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 69483)
        // A patch that reports it handled the call supplies the Bitmap, and toCircleBitmap is
        // skipped.
        return if (result.isSupported) {
            result.result as Bitmap
        } else {
            DiggWidget.toCircleBitmap(bitmap, DiggWidget.TAP_MARGIN_TOP, true)
        }
    }
}

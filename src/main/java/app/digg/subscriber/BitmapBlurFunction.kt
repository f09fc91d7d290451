package app.digg.subscriber

import android.graphics.Bitmap
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

/**
 * Runs the bitmap through the widget's processing with the tap top margin and the flag set to
 * true.
 */
object BitmapBlurFunction : Function<Bitmap, Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(bitmap: Bitmap): Any {
        val result = PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 69483)
        return if (result.isSupported) {
            result.result as Bitmap
        } else {
            DiggWidget.processBitmap(bitmap, DiggWidget.TAP_MARGIN_TOP, true)
        }
    }
}

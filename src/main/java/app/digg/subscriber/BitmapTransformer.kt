/*
 * Maps each bitmap to the result of DiggWidget.toCircleBitmap, always passing TAP_MARGIN_TOP and
 * true as the fixed arguments.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Function

object BitmapTransformer : Function<Bitmap, Bitmap> {
    override fun apply(bitmap: Bitmap): Bitmap {
        return DiggWidget.toCircleBitmap(bitmap, DiggWidget.TAP_MARGIN_TOP, true)
    }

}

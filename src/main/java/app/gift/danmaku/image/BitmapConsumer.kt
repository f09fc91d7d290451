/*
 * RxJava consumer that, for each value, hides the placeholder and shows the value as a bitmap in
 * the target view.
 */
package app.gift.danmaku.image

import android.graphics.Bitmap
import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import io.reactivex.functions.Consumer

internal class BitmapConsumer<T>(
    private val placeholder: HSImageView,
    private val target: HSImageView
) : Consumer<T> {
    override fun accept(t: T?) {
        placeholder.visibility = View.INVISIBLE
        // T must be a Bitmap or null, or the cast throws.
        target.setImageBitmap(t as Bitmap?)
    }
}

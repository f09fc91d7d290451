/*
 * Appends every bitmap it receives to the widget's customBitmaps list, keeping duplicates and
 * arrival order.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Consumer

class BitmapCollector(private val widget: DiggWidget) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        widget.customBitmaps.add(bitmap)
    }
}

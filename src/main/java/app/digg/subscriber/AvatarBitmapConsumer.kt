/*
 * Stores each bitmap it receives as the animation controller's avatarBitmap, so the latest
 * emission replaces any earlier one.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Consumer

class AvatarBitmapConsumer(private val state: DiggWidget.DiggAnimationController) : Consumer<Bitmap> {
    override fun accept(bitmap: Bitmap) {
        state.avatarBitmap = bitmap
    }

}

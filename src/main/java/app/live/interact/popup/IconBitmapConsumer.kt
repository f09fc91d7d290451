/*
 * Turns a loaded bitmap into a Maybe result: a live bitmap is wrapped as a BitmapDrawable built
 * with app resources, and a null or recycled bitmap signals an error.
 */
package app.live.interact.popup

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.common.util.ScreenUtils2
import io.reactivex.MaybeEmitter
import io.reactivex.functions.Consumer

class IconBitmapConsumer(val emitter: MaybeEmitter<Drawable>):Consumer<Bitmap?> {
    override fun accept(t: Bitmap?) {
        if (t != null && !t.isRecycled) {
            emitter.onSuccess(BitmapDrawable(ScreenUtils2.getResources2(), t))
            emitter.onComplete()
        } else {
            emitter.onError(Throwable("invalide bitmap"))
        }
    }
}

/*
 * Passes a bitmap-loading failure on to the Maybe emitter as its error, alongside
 * IconBitmapConsumer in getIcon.
 */
package app.live.interact.popup

import android.graphics.drawable.Drawable
import io.reactivex.MaybeEmitter
import io.reactivex.functions.Consumer

class IconErrorConsumer(val emitter: MaybeEmitter<Drawable>):Consumer<Throwable> {
    override fun accept(e: Throwable) {
        emitter.onError(e)
    }
}

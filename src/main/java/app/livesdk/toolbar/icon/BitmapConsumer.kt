/*
 * Turns ImageLoader's bitmap result into the outcome of getIcon's Maybe: a usable bitmap becomes a
 * BitmapDrawable success, and an unusable one becomes an error.
 */
package app.livesdk.toolbar.icon

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.MaybeEmitter
import io.reactivex.functions.Consumer

class BitmapConsumer(private val emitter: MaybeEmitter<Drawable>) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        val bitmap = t as Bitmap?

        if (PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 46659).isSupported) return

        // A null or recycled bitmap cannot be drawn, so the Maybe fails with an error and does not
        // yield a broken drawable.
        if (bitmap == null || bitmap.isRecycled) {
            emitter.onError(Throwable("invalide bitmap"))
            return
        }
        emitter.onSuccess(BitmapDrawable(ResUtil.resources, bitmap))
        emitter.onComplete()
    }
}

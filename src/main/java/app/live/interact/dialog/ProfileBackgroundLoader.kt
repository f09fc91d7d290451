/*
 * Runnable that fetches a bitmap for an optional image model and sets it as the target view's
 * background. The request passes through RxTransformers.applySchedulers and is tied to the target
 * view by AutoDisposeHelper. A result is wrapped in a BitmapDrawable, and failures go to a
 * stateless singleton that prints the stack trace and leaves the background unchanged.
 */
package app.live.interact.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.common.image.ImageLoader
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ProfileBackgroundLoader(
    @JvmField val image: ImageModel?,
    @JvmField val target: View
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 14373).isSupported) return
        // image may be null here; it goes straight to ImageLoader.loadBitmap, which decides what a
        // null model yields.
        ImageLoader.loadBitmap(image)
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(target))
            .subscribe(accept@{ o: Any? ->
                if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 14371).isSupported) return@accept
                target.background = BitmapDrawable(o as Bitmap?)
            }, ProfileImageErrorConsumer)
    }

    object ProfileImageErrorConsumer : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 14372).isSupported) return
            throwable.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

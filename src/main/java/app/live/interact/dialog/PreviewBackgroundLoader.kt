/*
 * Runnable that loads a bitmap for a fixed image and installs it as a view's background. The load
 * passes through RxTransformers.applySchedulers and is bound to the target view through
 * AutoDisposeHelper before subscribing. A result is wrapped in a BitmapDrawable, and any load
 * error goes to a shared singleton that only prints the stack trace.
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

class PreviewBackgroundLoader(
    @JvmField val image: ImageModel,
    @JvmField val target: View
) : Runnable {
    /**
     * Each run starts a new load, so running twice issues two requests, and whichever finishes
     * last sets the background.
     */
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 14334).isSupported) return
        ImageLoader.loadBitmap(image)
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(target))
            .subscribe(accept@{ o: Any? ->
                if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 14332).isSupported) return@accept
                target.background = BitmapDrawable(o as Bitmap?)
            }, PreviewImageErrorConsumer)
    }

    object PreviewImageErrorConsumer : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 14333).isSupported) return
            throwable.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

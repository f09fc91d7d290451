/*
 * Forwards a load error to getIcon's Maybe emitter, so the icon request ends in that error.
 */
package app.livesdk.toolbar.icon

import android.graphics.drawable.Drawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.MaybeEmitter
import io.reactivex.functions.Consumer

class ErrorConsumer(private val emitter: MaybeEmitter<Drawable>) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Any?) {
        // The cast is non-null, so a null value throws here and never reaches the emitter.
        val throwable = t as Throwable

        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 46660).isSupported) return
        emitter.onError(throwable)
    }
}

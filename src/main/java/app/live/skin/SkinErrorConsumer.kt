/*
 * An RxJava error consumer that logs the throwable under the SkinPreloader tag. It serves as the
 * error handler of SkinPreloader.fetchSkins, through one shared stateless instance.
 */
package app.live.skin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import io.reactivex.functions.Consumer

/**
 * A function to consume throwable and log it.
 */
class SkinErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 85007)
        if (redirect.isSupported) return
        // A patch that claims the call stops the log entry.
        LogUtils.errorThrowable("SkinPreloader", throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: SkinErrorConsumer<*> = SkinErrorConsumer<Any?>()
    }
}

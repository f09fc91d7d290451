/*
 * Handles a failed episode fetch by cancelling the cast-episode callback and then toasting the
 * error, unless PatchProxy takes over the call.
 */
package app.cast.episode

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(
    @JvmField val callback: CastScreenConnectDataContext.CastEpisodeCallback
) : Consumer<Any?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(th: Any?) {
        // A non-null value that is not a Throwable throws ClassCastException here, while a null
        // reaches the toaster unchanged.
        val throwable = th as Throwable?
        if (PatchProxy.proxy(
                arrayOf(throwable),
                this,
                changeQuickRedirect,
                false,
                35279
            ).isSupported
        ) {
            return
        }

        callback.onCancel()
        ErrorToaster.showError(ResUtil.context, throwable)
    }
}

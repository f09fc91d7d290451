/*
 * Error handler for the camera-info request. It casts the value to Throwable and shows it through
 * ErrorToaster with the context from ScreenUtils2, unless a hot patch handles the call.
 */
package live.episode.model

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    throwable
                ), this, changeQuickRedirect, false, 48473
            ).isSupported
        ) {
            return
        }
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
    }
}

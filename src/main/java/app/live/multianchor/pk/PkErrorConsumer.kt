/*
 * Handles a failed PK request: it reloads the host's finished-anchor list, then shows the error as
 * a toast using ResUtil.context.
 */
package app.live.multianchor.pk

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class PkErrorConsumer<T>(
    private val host: MultiAnchorPkDataContext
) : Consumer<T> {
    override fun accept(value: T) {
        // A value that is not a Throwable throws ClassCastException here.
        val error = value as Throwable
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 18765).isSupported) {
            return
        }
        host.loadFinishedAnchors()
        ErrorToaster.showError(ResUtil.context, error)
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

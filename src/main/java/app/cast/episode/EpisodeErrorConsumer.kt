/*
 * Handles a failed episode request: it tells the CastEpisodeCallback the load was cancelled, then
 * passes the error to ErrorToaster.showError with the app context.
 */
package app.cast.episode

import app.common.util.ErrorToaster
import app.common.util.ResUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EpisodeErrorConsumer<T>(
    private val listener: CastScreenConnectDataContext.CastEpisodeCallback,
) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 35277)
        if (result.isSupported) {
            return
        }
        // The item must be a Throwable; anything else throws ClassCastException before onCancel
        // runs.
        val throwable = t as Throwable
        listener.onCancel()
        ErrorToaster.showError(ResUtil.context, throwable)
    }
}

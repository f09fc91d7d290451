/*
 * Handles a failed pin-song request for songId. The error is logged twice through KtvApiReporter,
 * once as an exception under pin_song and once as a failed multi_ktv_gotop_song call, and is then
 * shown to the user.
 */
package app.ktv.challenge.view

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PinSongErrorConsumer<T>(
    owner: KtvSingController,
    @JvmField val songId: Long
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val error: Throwable? = t as Throwable?
        if (PatchProxy.`proxy`(arrayOf(error), this, changeQuickRedirect, false, 79317).`isSupported`) {
            return
        }
        KtvApiReporter.reportApiException("pin_song", songId, error)
        KtvApiReporter.reportApiCall(false, "multi_ktv_gotop_song", songId, false, error = error)
        // Both reports run before the toast, so both records are already written even if showing
        // the error throws.
        ErrorToaster.showError(ScreenUtils2.getContext(), error)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

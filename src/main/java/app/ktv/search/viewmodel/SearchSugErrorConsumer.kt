/*
 * Error callback for suggestion requests: it logs the throwable under the same tag the hot-word
 * error handler uses, and does not clear suggestionsLiveData.
 */
package app.ktv.search.viewmodel

import app.ktv.music.stats.KtvLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object SearchSugErrorConsumer : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                76016
            ).isSupported
        ) {
            return
        }
        // The previous suggestions stay visible after a failure.
        KtvLogger.logError("AbsInteractiveViewModel", throwable)
    }
}

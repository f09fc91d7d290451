/*
 * Handles a failed rivals recommendation request: it treats the received value as a Throwable,
 * clears the shared start time in RivalsRecommendHolder, and reports the error with the elapsed
 * time to PkStats.
 */
package pk.melvono.recommend

import app.interact.audience.PkStats
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RecommendErrorConsumer<T> : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance = RecommendErrorConsumer<Any>()
    }

    override fun accept(response: T) {
        // The cast throws ClassCastException if the value is not a Throwable.
        val error = response as Throwable
        if (PatchProxy.proxy(arrayOf(error), this,
                        changeQuickRedirect, false, 19554).isSupported) {
            return
        }
        // Keep the request start time before it is reset below
        val startMillis = RivalsRecommendHolder.startTimeMillis
        RivalsRecommendHolder.startTimeMillis = 0L

        PkStats.instance.reportServerApiError("battle/rivals/recommend",
                error,
                System.currentTimeMillis() - startMillis)
    }
}

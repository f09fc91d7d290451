/*
 * Reports a failed get_singing_challenge_option_params call through KtvApiReporter when the
 * subscribed request errors, with the duration measured from the startTime given at construction.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class OptionParamsErrorConsumer2(
    @Suppress("UNUSED_PARAMETER") owner: KtvChallengeViewModel,
    @JvmField val startTime: Long
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // When a Robust patch held in changeQuickRedirect handles this call, isSupported is true
        // and the report below is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 79552).isSupported) {
            return
        }
        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_option_params",
            startTime, false,
            error = t
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

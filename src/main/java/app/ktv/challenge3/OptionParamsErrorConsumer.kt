/*
 * Handles a failed option request by telling the caller's callback first and then reporting the
 * failure with the request start time.
 */
package app.ktv.challenge3

import io.reactivex.functions.Consumer
import app.ktv.config.KtvApiReporter

class OptionParamsErrorConsumer(
    private val callback: KtvChallengeViewModel.Callback2,
    private val requestTime: Long
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onFailure()
        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_option_params",
            requestTime,
            false,
            error = error
        )
    }
}

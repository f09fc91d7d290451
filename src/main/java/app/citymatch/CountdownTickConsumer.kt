/*
 * Publishes each remaining-seconds value; at zero or below, it disposes the countdown timer and
 * logs the automatic jump.
 */
package app.citymatch

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class CountdownTickConsumer(val viewModel: ChatMatchViewModel) : Consumer<Long> {
    override fun accept(countdown: Long) {
        viewModel.countdownLiveData.value = countdown.toInt()
        if (countdown <= 0) {
            viewModel.countdownDisposable?.dispose()
            LogUtils.info("ChatMatchViewModel", "auto jump.")
        }
    }
}

/*
 * On a failed daily-gift request, prints the error, clears giftDailyInFlight and reports
 * task_gift_daily start.
 */
package app.live.award.dialog

import io.reactivex.functions.Consumer

class GiftDailyErrorConsumer<T>(val vm: RapidTaskViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        vm.giftDailyInFlight = false
        TaskStatusReporter.instance.reportTaskStart("task_gift_daily")
    }
}

/*
 * On daily-gift success, sets the response count to 0, publishes it on giftDailySubject, clears
 * giftDailyInFlight and reports task_gift_daily end.
 */
package app.live.award.dialog

import app.live.task.model.ProgressResponse
import io.reactivex.functions.Consumer

class GiftDailySuccessConsumer<T>(val vm: RapidTaskViewModel) : Consumer<ProgressResponse> {
    override fun accept(response: ProgressResponse) {
        response.count = 0
        vm.giftDailySubject.onNext(response)
        vm.giftDailyInFlight = false
        TaskStatusReporter.instance.reportTaskEnd("task_gift_daily")
    }
}

package interact.paid

import io.reactivex.functions.Consumer
import live.util2.LiveLog

object PaidInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        // Failures are only logged. Paid state and widget are left unchanged.
        LiveLog.e("garvinia_link_paid", "fetchNormalPaidInfo failed " +
                throwable)
    }

}

/*
 * Emits one insert event after a configured number of seconds. A positive delay dispatches 1L from
 * a delayed single-item Observable bound with bindDisposable. Zero dispatches 0L at once inside
 * startObserve, and null does nothing.
 */
package app.live.slide

import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.FeedbackTrigger
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * 延迟指定时间后插入问卷
 *
 * @param mDelay 延迟时间（秒），为0时立即插入
 */
class WatchTimeToInsertTrigger(
    private val mDelay: Long?
) : FeedbackTrigger<Long>() {

    private val triggerId: FeedbackEvent = FeedbackEvent.WATCH_TIME_TO_INSERT

    override fun startObserve() {
        super.startObserve()
        mDelay?.let {
            LogUtils.debug(tag, "start insert wait $it")
            if (it>0) {
                val disposable = Observable.just(1).delay(it, TimeUnit.SECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe {
                        logEvent("on action：WatchTimeToInsert 插入问卷")
                        LogUtils.debug(tag, "insert")
                        dispatch(1L)
                    }
                disposable.bindDisposable()
            } else if (it == 0L) {
                this.logEvent("on action：WatchTimeToInsert 插入问卷")
                // Dispatched synchronously during startObserve; the payload 0L tells this
                // immediate case apart from the delayed 1L.
                dispatch(0L)
            }

        }
    }

    override fun getId(): FeedbackEvent {
        return triggerId
    }
}

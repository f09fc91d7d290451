package app.ui.util

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The timers of the live pages, as Rx observables that tick on the computation pool.
 */
object IntervalTimer {

    /** Emits 0, 1, 2, ... first after [initialDelay], then every [period]. */
    @JvmStatic
    fun interval(initialDelay: Long, period: Long, unit: TimeUnit): Observable<Long> =
        Observable.interval(initialDelay, period, unit)

    /** Emits 0, 1, 2, ... every [period], the first one after one period. */
    @JvmStatic
    fun interval(period: Long, unit: TimeUnit): Observable<Long> = Observable.interval(period, unit)

    /** Emits 0 once after [delay], then completes. */
    @JvmStatic
    fun delay(delay: Long, unit: TimeUnit): Observable<Long> = Observable.timer(delay, unit)

    /**
     * Emits [count] numbers from [start] on, the first after [initialDelay], then every [period],
     * and completes after the last.
     */
    @JvmStatic
    fun intervalRange(start: Long, count: Long, initialDelay: Long, period: Long, unit: TimeUnit): Observable<Long> =
        Observable.intervalRange(start, count, initialDelay, period, unit)

    /** As above, with the ticks delivered on [scheduler]. */
    @JvmStatic
    fun intervalRange(start: Long, count: Long, initialDelay: Long, period: Long, unit: TimeUnit, scheduler: Scheduler): Observable<Long> =
        Observable.intervalRange(start, count, initialDelay, period, unit, scheduler)
}

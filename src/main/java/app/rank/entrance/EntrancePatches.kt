/*
 * Scheduling helpers for the rank entrance: scheduleHourly waits a given delay and then hands off
 * to repeatHourly, which drives the hourly repeats.
 */
package app.rank.entrance

import app.common.util.rx.addTo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Runs [block] once after this delay and then every hour; disposing the result stops both.
 */
fun Long.scheduleHourly(timeUnit: TimeUnit, block: () -> Unit): Disposable {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, timeUnit, block), null, changeQuickRedirect, true, 83815)
    if (result.isSupported) {
        return result.result as Disposable
    }
    // The one-shot timer and the later hourly interval both go into this one container, so
    // disposing the returned value cancels whichever is active. For example,
    // 30L.scheduleHourly(TimeUnit.SECONDS) runs the block at 30 s, then at 1 h 30 s, 2 h 30 s and
    // so on.
    val disposable = CompositeDisposable()
    Single.timer(this, timeUnit)
        .subscribe(PeriodicActionConsumer<Long>(disposable, this, timeUnit, block))
        .addTo(disposable)
    return disposable
}

fun repeatHourly(block: () -> Unit): Disposable {
    val result = PatchProxy.proxy(arrayOf<Any?>(block), null, changeQuickRedirect, true, 83814)
    if (result.isSupported) {
        return result.result as Disposable
    }
    // The first tick comes one hour after subscription, not immediately.
    return Observable.interval(1L, TimeUnit.HOURS).subscribe(ActionConsumer<Long>(block))
}

/*
 * Extensions that pipe Rx streams into event3 holders and set up value cells inline.
 */
package app.common.util

import android.annotation.SuppressLint
import app.state.rx.Stream2
import app.state.rx.withLatest
import app.event3.EventChannel
import app.event3.ObservableState
import app.event3.ValueCell
import io.reactivex.Observable

@SuppressLint("CheckResult")
fun <T> Stream2<T>.forwardToMember(member: ObservableState<T>,) {
    // Writes each value into member until member's own observable completes, which ends the
    // subscription.
    withLatest()
        .takeUntil(member.asObservable().ignoreElements().toObservable<Any>())
        .subscribe { value ->
            member.value = value
        }
}

@SuppressLint("CheckResult")
fun <T> Observable<T>.forwardToObservable(member: EventChannel<T>) {
    subscribe(member.observer)
}

fun <T, M : ValueCell<T>> M.initializedWith(creator: () -> T): M {
    // Returns the receiver so the call can be chained where the cell is declared.
    computeIfEmpty(creator)
    return this
}

/*
 * Process-wide hot stream of Throwables; subscribers see only errors emitted after they subscribe.
 */
package app.event3

import io.reactivex.subjects.PublishSubject

object ErrorBus {
    val errors: PublishSubject<Throwable> = PublishSubject.create<Throwable>()
}

package app.event3

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * A state of this model that starts at [default]: `val visible by property(false)`, then
 * `visible.value = true`. Observers get the current value first, then each change; they complete
 * when the model is cleared.
 */
fun <T : Any> CompletableViewModel.property(default: T): DataProperty<DirectObservableState<T>> {
    return DataProperty(BehaviorState(default, this))
}

/**
 * Holds the latest value in a BehaviorSubject; setting the same value again still emits it.
 */
class BehaviorState<T : Any>(default: T, owner: CompletableViewModel) : DirectObservableState<T> {
    private val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(default)
    private var current: T = default

    init {
        owner.completion.subscribe { subject.onComplete() }
    }

    override var value: T
        get() = current
        set(value) {
            current = value
            subject.onNext(value)
        }

    override fun asObservable(): Observable<T> = subject
}

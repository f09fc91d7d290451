package app.event3

import app.event.value.None
import app.event.value.Option
import app.event.value.fromNullable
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

/**
 * A state of this model that starts empty: `val info by nullableProperty<Info>()`. Observers get
 * the current value first, then each change, as Option (None for null).
 */
fun <T : Any> CompletableViewModel.nullableProperty(): DataProperty<ObservableState<T?>> {
    return DataProperty(NullableState(this))
}

class NullableState<T : Any>(owner: CompletableViewModel) : ObservableState<T?> {
    private val subject: BehaviorSubject<Option<T>> = BehaviorSubject.createDefault(None)
    private var current: T? = null

    init {
        owner.completion.subscribe { subject.onComplete() }
    }

    override var value: T?
        get() = current
        set(value) {
            current = value
            subject.onNext(value.fromNullable())
        }

    override fun asObservable(): Observable<Option<T>> = subject
}

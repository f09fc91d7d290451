/*
 * Holds a single result delivered through a MaybeSubject, wrapped as an Option, with succeed and
 * complete as its two outcomes.
 */
package app.event3

import android.annotation.SuppressLint
import app.event.value.Option
import app.event3.value.toOption
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

@SuppressLint("CheckResult")
class MaybeData<T>(
        config: StateObserverConfig<T>
) : CastStateObserver<T>(config), ObservableValueCell<T> {
    private val subject: MaybeSubject<Option<T>> = MaybeSubject.create()
    override fun succeed(item: T) = subject.onSuccess(item.toOption())
    override fun complete() = subject.onComplete()

    val maybe: Maybe<Option<T>> = maybeOf(subject)
    override fun toMaybe(): Maybe<Option<T>> = maybe
    override fun observe(action: (T) -> Unit) {
        // Copying value into a local lets the null check smart-cast: an already initialized,
        // non-null value runs the action at once, otherwise the action runs on the maybe's success
        // and never on an empty completion.
        val value = value
        if(isInitialized() && value != null) action(value)
        else maybe.subscribe(ActionConsumer(action))
    }
}

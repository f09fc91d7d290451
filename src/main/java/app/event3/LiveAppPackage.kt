package app.event3

import app.event.value.None
import app.event.value.Option2
import app.event.value.Some
import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

/**
 * Property-delegate factory of a [CompletableViewModel]'s constants: cells that take one value
 * (setIfEmpty / computeIfEmpty) and hand it to whoever waits for it.
 */
object LiveAppPackage {

    @JvmStatic
    fun constant(owner: CompletableViewModel): DataProperty<ObservableValueCell<Any?>> = DataProperty(ConstantCell(owner))

    /** A constant whose handle the configurer sets up first: its listeners run once the value is set. */
    @JvmStatic
    fun <T> constant(owner: CompletableViewModel, configurer: (HandleHolder<T>) -> Unit): DataProperty<ObservableValueCell<T>> =
        DataProperty(ConstantCell(owner, HandleHolder<T>().also(configurer)))

    /**
     * A set-once cell: the first value stays; toMaybe gives it (completing empty if the owner is
     * cleared first), and observe runs the action now or once the value is set.
     */
    class ConstantCell<T>(owner: CompletableViewModel, private val handle: HandleHolder<T>? = null) : ObservableValueCell<T> {
        private val subject: MaybeSubject<Option2<T>> = MaybeSubject.create()
        private var initialized = false
        private var current: T? = null

        init {
            owner.completion.subscribe {
                if (!subject.hasValue()) subject.onComplete()
                if (handle != null && initialized) handle.clearActions.forEach { it(this) }
                if (handle != null && handle.resetOnClear && initialized) current = handle.value
            }
        }

        @Suppress("UNCHECKED_CAST")
        override val value: T
            get() {
                check(initialized) { "value not set" }
                return current as T
            }

        override fun isInitialized(): Boolean = initialized

        @Synchronized
        override fun setIfEmpty(value: T): Boolean {
            if (initialized) return false
            current = value
            initialized = true
            @Suppress("UNCHECKED_CAST")
            subject.onSuccess(if (value == null) None else Some(value as Any) as Option2<T>)
            handle?.listeners?.forEach { it(this) }
            return true
        }

        @Synchronized
        override fun computeIfEmpty(initializer: () -> T): Boolean {
            if (initialized) return false
            return setIfEmpty(initializer())
        }

        override fun toMaybe(): Maybe<Option2<T>> = subject

        override fun observe(observer: (T) -> Unit) {
            if (initialized) {
                observer(value)
            } else {
                subject.subscribe { option ->
                    @Suppress("UNCHECKED_CAST")
                    observer((option as? Some<*>)?.value as T)
                }
            }
        }
    }
}

package app.event3

import app.event.value.None
import app.event.value.Option
import app.event.value.Option2
import app.event.value.Some
import com.bytedance.live.datacontext.Clearable
import com.bytedance.live.datacontext.DataSlot
import com.bytedance.live.datacontext.IConstantNonNull
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.IMutableNullable
import com.bytedance.live.datacontext.ServiceConfig
import com.bytedance.live.datacontext.createConstantNonNull
import com.bytedance.live.datacontext.createConstantNullable
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.createMutableNullable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Property-delegate factories of view models and data contexts: states of a
 * [CompletableViewModel] (nonNullState, nullableState) and the data-context slots (mutable and
 * constant, nullable or not). The owner is the object that declares the property.
 */
object DataFactory {

    /** A state that always has a value, starting at [default]. */
    @JvmStatic
    fun <T : Any> nonNullState(owner: CompletableViewModel, default: T): DataProperty<DirectObservableState<T>> =
        owner.property(default)

    /** A state whose value starts null; asObservable emits it wrapped in an Option. */
    @JvmStatic
    fun nullableState(owner: CompletableViewModel): DataProperty<WrappedObservableState<Any?>> =
        DataProperty(NullableState(owner))

    /** A nullable state whose scope's clear actions run, with the value still set, when the owner is cleared. */
    @JvmStatic
    fun <T> nullableState(owner: CompletableViewModel, configurer: (ObservableScope<T?>) -> Unit): DataProperty<WrappedObservableState<T>> =
        DataProperty(NullableState(owner, ObservableScope<T?>().also(configurer)))

    @JvmStatic
    fun <T : Any> mutableNonNull(owner: Any?, default: T): DataSlot<IMutableNonNull<T>> = createMutableNonNull(default)

    @JvmStatic
    fun <T> mutableNullable(owner: Any?): DataSlot<IMutableNullable<T>> = createMutableNullable()

    /** A changeable slot, empty at first, whose config's clear actions run when it is cleared. */
    @JvmStatic
    fun <T> mutableNullableWith(owner: Any?, config: ServiceConfig<T>.() -> Unit): DataSlot<IMutableNullable<T>> =
        DataSlot(ClearingNullable(ServiceConfig<T>().apply(config)))

    @JvmStatic
    fun <T> constantNullable(owner: Any?): DataSlot<IConstantNullable<T>> = createConstantNullable()

    @JvmStatic
    fun <T> constantNonNull(owner: Any?, value: T): DataSlot<IConstantNonNull<T>> = createConstantNonNull(value)

    /** The slot of [mutableNullableWith]: on clear, the config's actions see the value still set. */
    class ClearingNullable<T>(private val config: ServiceConfig<T>) : IMutableNullable<T>, Clearable {
        private val subject: BehaviorSubject<Option<T>> = BehaviorSubject.createDefault(None)

        override var value: T?
            @Suppress("UNCHECKED_CAST")
            get() = (subject.value as? Some<*>)?.value as T?
            set(value) {
                @Suppress("UNCHECKED_CAST")
                subject.onNext(if (value == null) None else Some(value as Any) as Option<T>)
            }

        override fun asObservable(): Observable<Option<T>> = subject.hide()

        override fun clear() {
            config.disposeActions.forEach { it(this) }
            config.disposer?.invoke(this)
        }
    }

    /** The nullable state: the current value, then each change, completing with the owner. */
    class NullableState<T>(owner: CompletableViewModel, scope: ObservableScope<*>? = null) : WrappedObservableState<T> {
        private val subject: BehaviorSubject<Option2<T>> = BehaviorSubject.createDefault(None)

        init {
            owner.completion.subscribe {
                @Suppress("UNCHECKED_CAST")
                (scope as ObservableScope<T>?)?.clearActions?.forEach { it(this) }
                subject.onComplete()
            }
        }

        override var value: T
            @Suppress("UNCHECKED_CAST")
            get() = (subject.value as? Some<*>)?.value as T
            set(value) {
                @Suppress("UNCHECKED_CAST")
                subject.onNext(if (value == null) None else Some(value as Any) as Option2<T>)
            }

        override fun asObservable(): Observable<Option2<T>> = subject
    }
}

// Replaces the maker's live "data context" library (com.bytedance.live.datacontext): typed data
// slots that a view model declares as delegated properties (constants, mutables and events), each
// observable through RxJava, and a registry of shared view models looked up by key.
package com.bytedance.live.datacontext

import app.event.value.None
import app.event.value.Option
import app.event.value.Some
import app.event3.EventChannelImpl
import app.event3.InterceptorRegistryApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A slot set once, that may be empty. */
interface IConstantNullable<T> {
    val value: T?

    /** Hands the value to [block] when the slot holds one; an empty slot runs nothing. */
    fun observe(block: (T) -> Unit) {
        value?.let(block)
    }

    fun setIfEmpty(value: T): Boolean = false

    /** Whether the slot holds a value. */
    fun isSet(): Boolean = value != null

    /** Fills the slot from [factory] while it is empty; a slot that holds a value keeps it. */
    fun setFactory(factory: () -> T) {
        if (value == null) setIfEmpty(factory())
    }
}

/** A slot set once, never empty. */
interface IConstantNonNull<T> {
    val value: T

    /** A non-null constant holds its value from the start, so it is done at once. */
    fun isDone(): Boolean = true

    /** Emits once the constant is done, which for a non-null constant is at once. */
    fun awaitDone(): Single<Unit> = Single.just(Unit)

    /** Sets the constant once, over its initial value; false when it was set before. */
    fun setIfEmpty(value: T): Boolean = false

    /** As setIfEmpty, with the value made by [factory] only when it is taken. */
    fun computeIfEmpty(factory: () -> T): Boolean = false
}

/**
 * A changeable slot that may be empty; asObservable gives its current value and each change,
 * wrapped in Option (None while empty) since Rx carries no null.
 */
interface IMutableNullable<T> : IConstantNullable<T> {
    override var value: T?

    override fun setIfEmpty(value: T): Boolean {
        if (this.value != null) return false
        this.value = value
        return true
    }

    fun asObservable(): Observable<Option<T>>
}

/** A changeable slot, never empty; asObservable gives its current value and each change. */
interface IMutableNonNull<T : Any> : IConstantNonNull<T> {
    override var value: T

    fun asObservable(): Observable<T>
}

/**
 * A stream of one-off events: send or post one, and onEvent to hear the later ones. An event that
 * an interceptor answers true to is not passed on.
 */
interface IEventMember<T : Any> {
    val interceptors: InterceptorRegistryApi<T>

    fun send(value: T)

    fun post(value: T)

    fun onEvent(): Observable<T>
}

/** What a slot declaration may configure: work to do when the slot is cleared. */
class DataConfig<D> {
    internal val clearActions = mutableListOf<(D) -> Unit>()

    fun onCleared(action: (D) -> Unit) {
        clearActions += action
    }
}

/** A slot that can be cleared: runs its clear actions once. */
interface Clearable {
    fun clear()
}

internal class ConstantNullableData<T>(initial: T?) : IConstantNullable<T>, Clearable {
    @Volatile
    override var value: T? = initial
        internal set
    internal val config = DataConfig<IConstantNullable<T>>()
    private var cleared = false

    /** Sets the constant when it is still empty; a later value is ignored. */
    fun init(newValue: T?) {
        if (value == null) value = newValue
    }

    override fun setIfEmpty(value: T): Boolean {
        if (this.value != null) return false
        this.value = value
        return true
    }

    override fun clear() {
        if (cleared) return
        cleared = true
        config.clearActions.forEach { it(this) }
    }
}

internal class ConstantNonNullData<T>(initial: T) : IConstantNonNull<T>, Clearable {
    override var value: T = initial
        private set
    private var assigned = false

    @Synchronized
    override fun setIfEmpty(value: T): Boolean {
        if (assigned) return false
        this.value = value
        assigned = true
        return true
    }

    override fun computeIfEmpty(factory: () -> T): Boolean = if (assigned) false else setIfEmpty(factory())
    internal val config = DataConfig<IConstantNonNull<T>>()
    private var cleared = false

    override fun clear() {
        if (cleared) return
        cleared = true
        config.clearActions.forEach { it(this) }
    }
}

internal class MutableNullableData<T>(initial: T?) : IMutableNullable<T> {
    private val subject = BehaviorSubject.createDefault(wrap(initial))

    @Suppress("UNCHECKED_CAST")
    override var value: T?
        get() = (subject.value as? Some<*>)?.value as T?
        set(newValue) {
            subject.onNext(wrap(newValue))
        }

    override fun asObservable(): Observable<Option<T>> = subject.hide()

    @Suppress("UNCHECKED_CAST")
    private fun wrap(v: T?): Option<T> = if (v == null) None else Some(v as Any) as Option<T>
}

internal class MutableNonNullData<T : Any>(initial: T) : IMutableNonNull<T> {
    private val subject = BehaviorSubject.createDefault(initial)

    override var value: T
        get() = subject.value ?: throw IllegalStateException("no value")
        set(newValue) {
            subject.onNext(newValue)
        }

    override fun asObservable(): Observable<T> = subject.hide()
}

internal class EventMemberData<T : Any> : IEventMember<T> {
    private val subject = PublishSubject.create<T>().toSerialized()

    override val interceptors = EventChannelImpl.InterceptorRegistry<T>()

    override fun send(value: T) {
        interceptors.filterEventAsync(value).subscribe { subject.onNext(it) }
    }

    override fun post(value: T) = send(value)

    override fun onEvent(): Observable<T> = subject.hide()
}

/** Hands out the one slot made for the property's owner instance. */
class DataSlot<D>(private val data: D) : ReadOnlyProperty<Any?, D> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): D = data
}

fun <T> createConstantNullable(initial: T? = null): DataSlot<IConstantNullable<T>> =
    DataSlot(ConstantNullableData(initial))

fun <T> createConstantNonNull(initial: T): DataSlot<IConstantNonNull<T>> = DataSlot(ConstantNonNullData(initial))

fun <T> createConstantNonNullWithConfig(
    initial: T,
    config: DataConfig<IConstantNonNull<T>>.() -> Unit
): DataSlot<IConstantNonNull<T>> = DataSlot(ConstantNonNullData(initial).also { it.config.config() })

fun <T> createMutableNullable(initial: T? = null): DataSlot<IMutableNullable<T>> = DataSlot(MutableNullableData(initial))

fun <T : Any> createMutableNonNull(initial: T): DataSlot<IMutableNonNull<T>> = DataSlot(MutableNonNullData(initial))

fun <T : Any> createEvent(): DataSlot<IEventMember<T>> = DataSlot(EventMemberData())

fun <T : Any> createEventProperty(): DataSlot<IEventMember<T>> = DataSlot(EventMemberData())

private val sharedViewModels = ConcurrentHashMap<Class<*>, Any>()

/**
 * The shared instance of [type] registered under [key], made with its no-argument constructor on
 * the first ask.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getViewModel(type: Class<T>, key: Class<*>): T =
    sharedViewModels.getOrPut(key) { type.getDeclaredConstructor().newInstance() } as T

/** Forgets the shared instance registered under [key]. */
fun removeViewModel(key: Class<*>) {
    sharedViewModels.remove(key)
}

/** Shares [viewModel] under [key], in place of any earlier instance of that key. */
fun putViewModel(key: Class<*>, viewModel: Any) {
    sharedViewModels[key] = viewModel
}

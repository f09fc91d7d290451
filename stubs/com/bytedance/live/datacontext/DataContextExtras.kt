// Replaces more of the maker's live "data context" library (com.bytedance.live.datacontext): the
// other names of the slot factories that the app's classes use, the base classes of a data
// context, and the registry that shares a context under a class, a name or a data center.
package com.bytedance.live.datacontext

import java.util.concurrent.ConcurrentHashMap

/** A class whose properties are data slots. */
open class DataContext

/** A data context kept for a view-model scope. */
open class ViewModelService : DataContext()

/** What a service slot declaration may configure: set-up work, and work when it is disposed. */
class ServiceConfig<T> {
    internal val registerActions = mutableListOf<() -> Unit>()
    internal val disposeActions = mutableListOf<(IConstantNullable<T>) -> Unit>()

    /** Work to do on disposal; null for none. */
    var disposer: ((IConstantNullable<T>) -> Unit)? = null

    fun register(action: () -> Unit) {
        registerActions += action
    }

    fun onDispose(action: (IConstantNullable<T>) -> Unit) {
        disposeActions += action
    }

    fun onClear(action: (IConstantNullable<T>) -> Unit) {
        disposeActions += action
    }
}

internal class ServiceData<T>(private val config: ServiceConfig<T>) : IConstantNullable<T>, Clearable {
    @Volatile
    override var value: T? = null
    private var disposed = false
    private val pending = mutableListOf<(T) -> Unit>()

    /** Hands the value to [block] now, or once the service is set. */
    override fun observe(block: (T) -> Unit) {
        val current = value
        if (current != null) block(current) else synchronized(pending) { pending += block }
    }

    /** Sets the service while the slot is empty, then runs the observers that waited for it. */
    override fun setIfEmpty(value: T): Boolean {
        if (this.value != null) return false
        this.value = value
        val waiting = synchronized(pending) { pending.toList().also { pending.clear() } }
        waiting.forEach { it(value) }
        return true
    }

    override fun clear() {
        if (disposed) return
        disposed = true
        config.disposeActions.forEach { it(this) }
        config.disposer?.invoke(this)
    }
}

fun <T> data(config: ServiceConfig<T>.() -> Unit = {}): DataSlot<IConstantNullable<T>> {
    val built = ServiceConfig<T>().apply(config)
    built.registerActions.forEach { it() }
    return DataSlot(ServiceData(built))
}

fun <T> dataProperty(): DataSlot<IConstantNullable<T>> = createConstantNullable()

fun <T> observable(): DataSlot<IConstantNullable<T>> = createConstantNullable()

fun <T> constantNullable(initial: T? = null): DataSlot<IConstantNullable<T>> = createConstantNullable(initial)

fun <T> nullableConstant(initial: T? = null): DataSlot<IConstantNullable<T>> = createConstantNullable(initial)

fun <T> constantNonNull(initial: T): DataSlot<IConstantNonNull<T>> = createConstantNonNull(initial)

fun <T> mutableNullable(initial: T? = null): DataSlot<IMutableNullable<T>> = createMutableNullable(initial)

fun <T : Any> eventMember(): DataSlot<IEventMember<T>> = createEvent()

/** Slot factories that name the owning context. */
object ConstantDataFactory {
    fun <T> constantNullable(owner: Any?): DataSlot<IConstantNullable<T>> = createConstantNullable()

    fun <T> constantNonNull(owner: Any?, initial: T): DataSlot<IConstantNonNull<T>> = createConstantNonNull(initial)

    fun <T> constantNullableWith(owner: Any?, config: ServiceConfig<T>.() -> Unit): DataSlot<IConstantNullable<T>> =
        data(config)
}

/** The contexts shared so far, by class, by name and by data center. */
object DataContexts {
    internal val byKey = ConcurrentHashMap<Any, Any>()
    internal val byCenter = ConcurrentHashMap<Any, Any>()

    /** The context shared under the key (a class or a name), or null. */
    fun find(key: Any): Any? = byKey[key]

    /** The context shared with the data center, or null. */
    fun fromCenter(center: Any): Any? = byCenter[center]
}

/** Shares contexts so that others can find them. */
object DataContextShare {
    fun share(context: Any, key: Any) {
        DataContexts.byKey[key] = context
    }

    fun shareTo(context: Any, center: Any) {
        DataContexts.byCenter[center] = context
    }

    /** Stops sharing the context under every key and data center. */
    fun unshare(context: Any) {
        DataContexts.byKey.entries.removeIf { it.value === context }
        DataContexts.byCenter.entries.removeIf { it.value === context }
    }
}

/** The context shared under the name, or null. */
fun findDataContext(name: String): Any? = DataContexts.find(name)

/** The context shared under the name when it is of the type, or null. */
fun <T> findDataContextOfType(name: String, type: Class<T>): T? {
    val found = DataContexts.find(name)
    return if (type.isInstance(found)) type.cast(found) else null
}

/** The view model shared under the id, or null. */
fun findViewModel(id: String): Any? = DataContexts.find(id)

package app.event3

import io.reactivex.Maybe
import java.util.Collections
import java.util.WeakHashMap

/**
 * A state of this model whose value starts null: `val episode = nullable<Episode?>()`, read with
 * getValue or as a delegate. Observers get the current value first, then each change, wrapped in
 * an Option (None for null); they complete when the model is cleared.
 */
fun <T> CompletableViewModel.nullable(): DataProperty<WrappedObservableState<T>> =
    DataProperty(DataFactory.NullableState(this))

/**
 * A constant of this model that holds [value] from the start: `constant(CompositeDisposable()) {
 * onCleared { it.value.dispose() } }`. The actions given to onCleared run with the cell when the
 * model is cleared.
 */
fun <T> CompletableViewModel.constant(
    value: T,
    config: ConstantConfig<T>.() -> Unit = {}
): DataProperty<MaybeValueCell<T>> {
    val cell = ValueConstant(value)
    val clearActions = ConstantConfig<T>().apply(config).clearActions
    completion.subscribe { clearActions.forEach { it(cell) } }
    return DataProperty(cell)
}

/** The set-up of a [constant]: what to do with the cell when its model is cleared. */
class ConstantConfig<T> {
    internal val clearActions = mutableListOf<(MaybeValueCell<T>) -> Unit>()

    fun onCleared(action: (MaybeValueCell<T>) -> Unit) {
        clearActions += action
    }
}

/** A cell set at creation: setIfEmpty and computeIfEmpty never change it. */
class ValueConstant<T>(override val value: T) : MaybeValueCell<T> {
    override fun computeIfEmpty(initializer: () -> T): Boolean = false

    override fun setIfEmpty(value: T): Boolean = false

    override fun isInitialized(): Boolean = true

    /** Emits the value, or completes empty when it is null (a Maybe cannot carry null). */
    override fun toMaybe(): Maybe<T> = value?.let { Maybe.just(it) } ?: Maybe.empty()
}

private val contextNames: MutableMap<CompletableViewModel, String> =
    Collections.synchronizedMap(WeakHashMap())

/** Names this model as a data context (for logs); see [contextName]. */
fun CompletableViewModel.setContextName(name: String) {
    contextNames[this] = name
}

/** The name given with [setContextName], or null. */
val CompletableViewModel.contextName: String?
    get() = contextNames[this]

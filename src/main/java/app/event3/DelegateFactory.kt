package app.event3

import kotlin.reflect.KProperty

/**
 * Builds a view model's constant cell the way [LiveAppPackage.constant] does, from a set-up block:
 * the listener the block sets runs with the cell whenever its value is set. The cell's value type
 * is the one its property declares.
 */
object DelegateFactory {

    /** The set-up block's receiver. */
    class Builder {
        internal val handle = HandleHolder<Any?>()

        fun setListener(listener: (ValueCell<Any?>) -> Unit) {
            handle.addListener(listener)
        }
    }

    /** The property delegate: one cell, owned by the view model that created it. */
    class CellDelegate internal constructor(owner: CompletableViewModel, builder: Builder) {
        private val cell = LiveAppPackage.ConstantCell(owner, builder.handle)

        @Suppress("UNCHECKED_CAST")
        operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): ObservableValueCell<T> =
            cell as ObservableValueCell<T>
    }

    @JvmStatic
    fun create(owner: CompletableViewModel, block: Builder.() -> Unit): CellDelegate {
        val builder = Builder()
        builder.block()
        return CellDelegate(owner, builder)
    }
}

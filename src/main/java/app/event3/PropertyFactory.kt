/*
 * Builds property delegates for a view model: repository makes a constant cell that already holds
 * its value, and animService makes an empty set-once cell.
 */
package app.event3

import kotlin.properties.PropertyDelegateProvider

object PropertyFactory {

    @JvmStatic
    fun <T> repository(value: T): PropertyDelegateProvider<CompletableViewModel, DataProperty<ObservableValueCell<T>>> =
        PropertyDelegateProvider { owner, _ ->
            DataProperty(LiveAppPackage.ConstantCell<T>(owner).also { it.setIfEmpty(value) })
        }

    @JvmStatic
    fun <T : Any> animService(): PropertyDelegateProvider<CompletableViewModel, DataProperty<ObservableValueCell<T?>>> =
        PropertyDelegateProvider { owner, _ -> DataProperty(OptionalCell(LiveAppPackage.ConstantCell<T?>(owner))) }

    class OptionalCell<T>(private val cell: LiveAppPackage.ConstantCell<T?>) : ObservableValueCell<T?> by cell {
        /**
         * Reads null while the cell is still empty instead of failing; other members go to the
         * wrapped cell.
         */
        override val value: T?
            get() = if (cell.isInitialized()) cell.value else null
    }
}

package app.event3

/**
 * A constant of this model that starts empty: `val service by nullableConstant<Service>()`, then
 * `service.setIfEmpty(value)`. The first value stays; observe runs at once or once it is set.
 */
fun <T> CompletableViewModel.nullableConstant(): DataProperty<ObservableValueCell<T>> =
    DataProperty(LiveAppPackage.ConstantCell(this))

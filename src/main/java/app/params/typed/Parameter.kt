package app.params.typed

/**
 * One named parameter of a page: loaded from a container (loadValue), written back into one
 * (applyBuilder), or set directly; getValue falls back to the default while nothing is resolved.
 */
interface Parameter<T> {
    val isResolved: Boolean

    fun <R> loadValue(inputType: Class<R>, target: R)

    fun setListener(l: ParamListener)

    fun <R> applyBuilder(inputType: Class<R>, target: R): R

    fun getValue(): T

    fun setValue(v: T)
}

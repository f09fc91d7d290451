package app.params.typed

/**
 * Asked once for the value of a parameter that is read before anything resolved it.
 */
interface ParamListener {
    fun onValueRequested(param: Parameter<*>)

    /** Handed a value of [inputType] directly, instead of the parameters loading it. */
    fun <R> onParam(inputType: Class<R>, value: R)
}

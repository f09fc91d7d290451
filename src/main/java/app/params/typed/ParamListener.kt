package app.params.typed

/**
 * Asked once for the value of a parameter that is read before anything resolved it.
 */
interface ParamListener {
    fun onValueRequested(param: Parameter<*>)
}

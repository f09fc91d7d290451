package app.ktv.anchor.ui

import k.o.y_2

/**
 * Observer that forwards each value to a function
 */
class FunctionObserver2(
    private val function: Function1<Any?, Any?>
) : y_2<Any?> {

    /**
     * The function's return value is dropped.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }
}

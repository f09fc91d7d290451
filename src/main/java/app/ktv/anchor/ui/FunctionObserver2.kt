package app.ktv.anchor.ui

import androidx.lifecycle.Observer

/**
 * Observer that forwards each value to a function
 */
class FunctionObserver2(
    private val function: Function1<Any?, Any?>
) : Observer<Any?> {

    /**
     * The function's return value is dropped.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }
}

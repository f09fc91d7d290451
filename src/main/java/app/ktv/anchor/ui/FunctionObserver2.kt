package app.ktv.anchor.ui

import androidx.lifecycle.Observer

/**
 * Observer that forwards each value to a function
 */
class FunctionObserver2<T>(
    private val function: Function1<T, Any?>
) : Observer<T> {

    /**
     * The function's return value is dropped.
     */
    override fun onChanged(value: T) {
        function(value)
    }
}

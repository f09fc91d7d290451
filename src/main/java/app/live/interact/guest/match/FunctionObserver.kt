/*
 * Wraps a plain Kotlin function as a LiveData Observer that forwards each value.
 */
package app.live.interact.guest.match

import androidx.lifecycle.Observer

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}

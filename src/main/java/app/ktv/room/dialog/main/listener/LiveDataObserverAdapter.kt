/*
 * Wraps a Kotlin function as a LiveData Observer, passing each value to it.
 */
package app.ktv.room.dialog.main.listener

import androidx.lifecycle.Observer

class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t);
    }
}

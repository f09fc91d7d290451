package app.ktv.room.dialog.main.listener

import androidx.lifecycle.Observer

/**
 * Forwards every LiveData value, including null, to the wrapped function.
 */
class LiveDataObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t);
    }
}

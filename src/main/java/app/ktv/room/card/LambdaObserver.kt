/*
 * Wraps a lambda as a LiveData Observer, passing every emitted value through.
 */
package app.ktv.room.card

import androidx.lifecycle.Observer

private class LambdaObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(o: Any?) = function(o)
}

/*
 * Adapts a Kotlin function to a LiveData Observer and passes every value through.
 */
package app.ktv.room.card

import androidx.lifecycle.Observer

internal class LambdaNotifyObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(o: Any?) = function(o)
}

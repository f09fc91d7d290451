/*
 * Adapts a Kotlin function to a LiveData Observer by passing each changed value to it.
 */
package app.live.end

import androidx.lifecycle.Observer

class FunctionObserver(private val function: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}

/*
 * Wraps an Int callback as a lifecycle Observer, passing each changed value straight through.
 */
package ktv.privinix.anchor.main

import androidx.lifecycle.Observer

internal class FunctionObserver(private val callback: (Int) -> Unit) : Observer<Int> {
    override fun onChanged(it: Int) {
        callback(it)
    }

}

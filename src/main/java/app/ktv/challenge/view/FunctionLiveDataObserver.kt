/*
 * Adapts a Kotlin function to a LiveData Observer, calling it on every change.
 */
package app.ktv.challenge.view

import androidx.lifecycle.Observer

class FunctionLiveDataObserver<T>(private val action: (T) -> Unit) :
    Observer<T> {

    override fun onChanged(t: T) {
        this.action.invoke(t)
    }
}

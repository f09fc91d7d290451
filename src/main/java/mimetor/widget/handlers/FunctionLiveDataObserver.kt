package mimetor.widget.handlers

import androidx.lifecycle.Observer

/**
 * 把 Kotlin 函数适配为 LiveData 的 Observer
 */
class FunctionLiveDataObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        // Each emitted value goes straight to callback, null included when T allows it.
        callback(value)
    }
}

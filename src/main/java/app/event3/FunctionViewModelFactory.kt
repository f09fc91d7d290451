package app.event3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Lets a plain function build ViewModels; its result is cast unchecked, so it must match the
 * requested class.
 */
class FunctionViewModelFactory(private val func: (Class<*>) -> Any?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return func(modelClass) as T
    }
}

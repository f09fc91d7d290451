package app.common.util.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A view model that disposes the subscriptions handed to addDisposable when it is cleared.
 */
open class BaseViewModel : ViewModel() {
    private val subscriptions = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }
}

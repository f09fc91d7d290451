package app.ui.util

import io.reactivex.disposables.Disposable

/** Something that keeps subscriptions so they can be released together with it. */
interface DisposableCollector {
    fun addDisposable(disposable: Disposable)
}

/*
 * Gathers every subscription passed to addDisposable into one CompositeDisposable owned by the
 * instance.
 */
package app.ui.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps the added subscriptions in one CompositeDisposable. */
class DefaultDisposableCollector : DisposableCollector {
    private val disposables = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

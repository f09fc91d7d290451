/*
 * Gathers Rx subscriptions passed to addDisposable into one public CompositeDisposable for
 * disposing them together.
 */
package app.live.profile.card

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ReportDisposables {

    @JvmField
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

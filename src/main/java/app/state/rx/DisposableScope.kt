/*
 * Holds two composite disposable containers that are cleared separately; add and bindLifetime fill
 * only disposables, so viewDisposables is filled only by direct access.
 */
package app.state.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableScope {

    val disposables = CompositeDisposable()
    val viewDisposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun Disposable.bindLifetime() {
        add(this)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun clearViewDisposables() {
        viewDisposables.clear()
    }

}

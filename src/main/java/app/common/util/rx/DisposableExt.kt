package app.common.util.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Adds the subscription to the composite, so it is disposed with it, and returns it (as [RxUtils.addTo]). */
fun <T : Disposable> T.addTo(disposables: CompositeDisposable): T {
    disposables.add(this)
    return this
}

/*
 * Holds Rx subscriptions in one CompositeDisposable, so that a single disposable() call cancels
 * every subscription added through addDisposable.
 */
package app.live.profile.follow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableHolder {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val disposables = CompositeDisposable()
    fun addDisposable(disposable: Disposable) {
        if (PatchProxy.proxy(arrayOf<Any?>(disposable), this, changeQuickRedirect, false, 53022).isSupported) {
            return
        }
        disposables.add(disposable)
    }

    /** Disposes every subscription added here; the profile view model calls this when cleared. */
    fun disposable() {
        // After this the composite stays disposed, so a later addDisposable disposes its argument
        // at once instead of keeping it.
        disposables.dispose()
    }
}

/*
 * Provides a ViewModel that owns a CompositeDisposable and clears it when the ViewModel is
 * cleared. Rx subscriptions added to it therefore end with the ViewModel's lifetime.
 */
package app.layer.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel as f0

open class DisposableViewModel : f0() {
    @JvmField
    val disposables = CompositeDisposable()

    public override fun onCleared() {
        // A supported Robust patch replaces the whole body, skipping both the clear and the super
        // call.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8376).isSupported) {
            return
        }
        disposables.clear()
        super.onCleared()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

// Replaces the maker's shared-model helper (com.bytedance.shared.model): makes a view model for a
// scene together with the disposable that ends it.
package com.bytedance.shared.model

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

object SharedModels {
    /**
     * A new view model from [factory] and a disposable that clears it (its onCleared runs) and
     * forgets it in [SharedModelStore].
     */
    fun <T : ViewModel> create(factory: () -> T): Pair<T, Disposable> {
        val model = factory()
        return Pair(model, Disposables.fromAction { SharedModelStore.release(model) })
    }
}

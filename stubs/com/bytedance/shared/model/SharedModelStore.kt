// Replaces the maker's shared-model store (com.bytedance.shared.model): shares a view model under a
// class key, where the data-context lookups (getViewModel) find it.
package com.bytedance.shared.model

import androidx.lifecycle.ViewModel
import com.bytedance.live.datacontext.putViewModel
import com.bytedance.live.datacontext.removeViewModel

object SharedModelStore {
    private val keys = HashMap<ViewModel, Class<*>>()

    /** Shares [model] under [key] until it is released. */
    @Synchronized
    fun register(model: ViewModel, key: Class<*>) {
        keys[model] = key
        putViewModel(key, model)
    }

    /** Forgets [model] and clears it (its protected onCleared runs). */
    @Synchronized
    fun release(model: ViewModel) {
        keys.remove(model)?.let { removeViewModel(it) }
        clear(model)
    }

    private fun clear(model: ViewModel) {
        val method = ViewModel::class.java.getDeclaredMethod("onCleared")
        method.isAccessible = true
        method.invoke(model)
    }
}

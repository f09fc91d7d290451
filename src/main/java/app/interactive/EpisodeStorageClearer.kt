/*
 * Supplies the clear handler for InteractiveData's storage cell. When the holder clears, the
 * key-value store it holds is emptied.
 */
package app.interactive

import app.event3.HandleHolder
import app.live.room.KeyValueStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object EpisodeStorageClearer : (HandleHolder<KeyValueStore<String, String>>) -> Unit {
    override fun invoke(holder: HandleHolder<KeyValueStore<String, String>>) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 69314).isSupported) {
            return
        }
        // Registration only; the store is emptied later, when the holder runs its clear step.
        holder.onClear { cell ->
            if (PatchProxy.proxy(arrayOf<Any>(cell), this, changeQuickRedirect, false, 69313).isSupported) {
                return@onClear
            }
            val value = cell.value
            // A null store is skipped, so a cell that never held a store clears without effect.
            value?.clear()
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

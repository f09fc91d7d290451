/*
 * Maps string ids to weakly held fragments, so a fragment can be looked up and closed by id
 * without the map keeping it alive.
 */
package annie.hybrid.view

import hybrid.view.fragment.HybridFragment
import java.lang.ref.WeakReference

object FragmentRegistry {
    private val mapDelegate: HashMap<String, WeakReference<HybridFragment>> by lazy(LazyThreadSafetyMode.NONE) { HashMap() }
    val map get() = mapDelegate

    @JvmStatic
    fun register(id: String?, fragment: HybridFragment) {
        // Null, blank or already-mapped ids are ignored, so the first fragment registered under an
        // id stays until unregister removes it.
        id?.run { if (!isBlank() && map.containsKey(this).not()) map[this] = WeakReference(fragment) }
    }

    @JvmStatic
    fun unregister(id: String?) {
        if (id.isNullOrBlank()) return
        map.remove(id)
    }

    @JvmStatic
    fun closeFragment(id: String?): Boolean {
        if (id.isNullOrBlank()) return false
        // A cleared reference is left in the map and returns false.
        map[id]?.takeIf { it.get() != null }?.let {
            it.get()?.close()
            return true
        }
        return false
    }

}

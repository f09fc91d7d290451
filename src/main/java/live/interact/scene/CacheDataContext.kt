/*
 * Keeps an observable set of play mode ids, backed by an insertion-ordered set; the add and remove
 * results report whether the set changed.
 */
package live.interact.scene

import app.event3.CompletableViewModel
import app.event3.DirectObservableState
import app.event3.property

class CacheDataContext : CompletableViewModel() {
    val playModes: DirectObservableState<MutableSet<Int>> by property<MutableSet<Int>>(LinkedHashSet<Int>())

    fun removePlayMode(mode: Int): Boolean {
        return playModes.value.remove(mode)
    }

    fun addPlayMode(mode: Int): Boolean {
        // Returns false when the mode is already present, because the backing set holds no
        // duplicates.
        return playModes.value.add(mode)
    }
}

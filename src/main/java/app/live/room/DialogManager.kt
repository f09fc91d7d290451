/*
 * Keeps weak references to profit contexts. register drops entries that have been cleared, along
 * with any earlier entry for the same context, before adding it.
 */
package app.live.room

import live.privilege.chat.ProfitContext
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object DialogManager {
    private val contexts = CopyOnWriteArrayList<WeakReference<ProfitContext>>()

    @JvmStatic
    fun register(profitContext: ProfitContext) {
        contexts.removeAll { it.get() == null || it.get() === profitContext }
        contexts.add(WeakReference(profitContext))
    }
}

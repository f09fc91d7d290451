/*
 * Runs each queued action in the manager's pendingActions list on every emission, then empties the
 * list.
 */
package live.ui.overlay

import io.reactivex.functions.Consumer

internal class PendingActionsConsumer(private val manager: ModelViewModel) : Consumer<Any>{
    
    override fun accept(t: Any?) {
        manager.pendingActions.forEach { it.invoke() }
        manager.pendingActions.clear()
    }
}

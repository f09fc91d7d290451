/*
 * Runs when a shared view model completes and removes the registry entry for its data context,
 * under the same lock that share takes.
 */
package app.event3

import io.reactivex.functions.Action

class RemoveEntryAction(
        private val registry: ShareRegistry,
        private val dataContext: Any?,
        private val viewModel: CompletableViewModel
) : Action {
    override fun run() {
        synchronized(registry) {
            with(registry) {
                val existing = entries[dataContext]
                // The identity check leaves in place any newer view model shared under the same
                // key since then.
                if (existing?.dataContext === viewModel) {
                    entries.remove(dataContext)?.subscription?.dispose()
                }
            }
        }
    }
}

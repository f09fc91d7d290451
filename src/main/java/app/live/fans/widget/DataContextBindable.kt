package app.live.fans.widget

import app.live.room.InteractionViewModel

/**
 * Interface to bind shared view model.
 */
interface DataContextBindable {
    /**
     * Receives the view model on load and null on unload or destroy, so implementations must
     * accept null.
     */
    fun bindDataContext(viewModel: InteractionViewModel?)
}

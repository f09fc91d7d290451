/*
 * Error handler for loadOrderSongListIfNeeded: clears the loading flag, then passes the throwable
 * to handleError.
 */
package app.ktv.audience.song

import io.reactivex.functions.Consumer

class OrderSongErrorConsumer(val viewModel: InteractiveSongViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.isOrderLoading = false
        InteractiveSongViewModel.handleError(viewModel, t as Throwable)
    }
}

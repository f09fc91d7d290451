/*
 * Success side of a load: clears isLoading and passes the FollowInfo2 result to onSuccess if a
 * listener is set.
 */
package app.interact.panel

import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class StateResultConsumer<T: FollowInfo2>(
    private val presenter: CropCallback
) : Consumer<T> {
    override fun accept(t: T) {
        presenter.isLoading = false
        presenter.listener?.onSuccess(t)
    }
}

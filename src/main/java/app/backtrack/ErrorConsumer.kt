package app.backtrack

import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val presenter: BacktrackPresenter) : Consumer<Throwable> {

    /**
     * Consume the given value.
     *
     * @param t the value
     */
    override fun accept(t: Throwable?) {
        // A failure of the timeout stream counts as an app-side failure.
        presenter.failBacktrack("app")
    }

}

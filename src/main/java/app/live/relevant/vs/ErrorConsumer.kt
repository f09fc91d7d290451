package app.live.relevant.vs

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable?> {
    /**
     * This method is called when an error from the stream is available.
     * @param value the error emitted by the Observable
     */
    override fun accept(value: Throwable?) {
                // Failures only show a toast; the loader's callback gets no signal that loading
                // failed.
                ErrorToaster.showError(ScreenUtils2.getContext(), value)
    }
}

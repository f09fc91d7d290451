package app.privinix.anchor

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

/**
 * Shows any error from the stream to the user through the shared exception toaster.
 */
internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorToaster.handleException(ScreenUtils2.getContext(), throwable)
    }
}

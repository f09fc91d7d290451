package app.privinix.anchor

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

/**
 * Shows every error as a toast through the shared exception toaster. Type parameter T is not used.
 */
class ErrorLogConsumer<T> : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        ErrorToaster.showError(ScreenUtils2.getContext(), it)
    }

    companion object {
        /**
         * A single shared instance, exposed as a field so Java callers can reach it.
         */
        @JvmField
        val INSTANCE = ErrorLogConsumer<Any>()
    }
}

/*
 * Shows any Throwable through ErrorToaster; the same code as PlaybackErrorLogConsumer.
 */
package app.privinix.anchor

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

internal object StatusErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
    }
}

/*
 * Shows an error toast for the received throwable, with the context taken from ScreenUtils2.
 */
package app.ktv.challenge.view

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

object ThrowableLogConsumerK : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorToaster.showError(ScreenUtils2.getContext(), e)
    }
}

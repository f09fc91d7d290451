/*
 * Shows an error toast for any throwable, using the context from ScreenUtils2, with no logging or
 * reporting.
 */
package app.ktv.challenge.view

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

object ThrowableLogConsumerG : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
    }
}

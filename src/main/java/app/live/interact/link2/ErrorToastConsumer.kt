/*
 * Shows each error that reaches it as a toast through ErrorToaster, using the context from
 * ScreenUtils2.
 */
package app.live.interact.link2

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
    }
}

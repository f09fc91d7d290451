/*
 * Handles a failed pin-message request: it reports the failure with the request parameters and a
 * time taken from the current pin, then emits a request-failure event. The event carries the
 * error's prompt only when the error is an ApiException2; otherwise the prompt is null.
 */
package app.live.pin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.loading.ApiException as ApiException2
import app.live.model3.CountdownComment
import io.reactivex.functions.Consumer
import live.pin.CommentEvent.CommentRequestFailEvent

internal class PinErrorConsumer(
    private val presenter: PinControlUseCase,
    private val pinData: CountdownComment,
    private val params: MutableMap<String, String>
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 70170).isSupported) return

        // A null throwable or a null message still builds a string, ending in "Error null". The
        // last argument is integer division: with no current pin it is 0, and a msgTime of
        // 3,500,000 gives 3.
        PinControlUseCase.reportRequestFailure(
            presenter,
            pinData,
            "Request Pin Message Error, Error " + throwable?.message,
            params,
            (presenter.currentPin?.msgTime ?: 0L) / 1000000L
        )
        PinControlUseCase.emitEvent(
            presenter,
            CommentRequestFailEvent(
                false,
                (throwable as? ApiException2)?.prompt
            )
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

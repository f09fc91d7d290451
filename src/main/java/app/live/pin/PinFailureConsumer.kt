package app.live.pin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.loading.ApiException as ApiException2
import io.reactivex.functions.Consumer
import live.pin.CommentEvent.CommentRequestFailEvent

internal class PinFailureConsumer(private val presenter: PinPresenter) :
    Consumer<Throwable> {

    /**
     * ApiException2 produces a fail event with its prompt; any other throwable produces a fail
     * event with an empty prompt.
     */
    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 70194).isSupported) return

        if (t is ApiException2) {
            PinPresenter.postResult(presenter, CommentRequestFailEvent(true, t.prompt))
        } else {
            PinPresenter.postResult(presenter, CommentRequestFailEvent(true, ""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

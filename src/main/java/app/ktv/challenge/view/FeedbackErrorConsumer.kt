package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class FeedbackErrorConsumer<T>(private val holder: SingStatePresenter.StateHolder) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 79096).isSupported) {
            // The full stack is logged instead of the message, so errors with a null message still
            // leave a trace.
            val stackTrace = throwable.stackTrace.contentToString()
            LiveUtils.logWithClass(
                SingStatePresenter::class.java,
                LiveUtils.join("sendFeedbackMessage exception: $stackTrace", ", invoke class :"),
                "garvinia_ktv"
            )
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

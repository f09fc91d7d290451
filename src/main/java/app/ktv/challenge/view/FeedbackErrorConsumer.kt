/*
 * RxJava error handler that logs a Throwable's full stack trace under a sendFeedbackMessage
 * prefix, labelled with the SingStatePresenter class name.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.logging.LogUtils

class FeedbackErrorConsumer<T>(private val holder: SingStatePresenter) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 79096).isSupported) {
            // contentToString renders every stack frame in one bracketed string; the exception
            // message itself is not logged.
            val stackTrace = throwable.stackTrace.contentToString()
            LogUtils.error(
                "garvinia_ktv",
                "sendFeedbackMessage exception: $stackTrace, invoke class :" + SingStatePresenter::class.java.name
            )
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

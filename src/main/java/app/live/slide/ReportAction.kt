/*
 * Extends FeedbackTrigger<Any?> rather than TypedFeedbackTrigger, so, like LiveEndAction, its
 * result is a bare null instead of a coded session. It subscribes through EventBus.observeMain
 * when startObserve runs, and binds the subscription with bindDisposable.
 */
package app.live.slide

import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import app.events.EventBus
import app.live.events.RoomTypeConfig
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.FeedbackTrigger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Treats any RoomTypeConfig posted on EventBus as a report and sends a null result.
 */
class ReportAction : FeedbackTrigger<Any?>() {

    override fun getId(): FeedbackEvent = FeedbackEvent.REPORT

    override fun startObserve() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 59953).isSupported) {
            return
        }
        super.startObserve()
        val compose = EventBus.getInstance().observeMain(RoomTypeConfig::class.java).compose(RxTransformers.applySchedulers<RoomTypeConfig>())
        val disposable = compose.subscribe(object : Consumer<RoomTypeConfig> {
            override fun accept(t: RoomTypeConfig?) {
                val it = t
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 59950).isSupported) {
                    return
                }
                // A null value, or a call that PatchProxy reports as supported, dispatches
                // nothing. The config's fields are never read, so every room type counts the same.
                if (it != null) {
                    logEvent("on action：举报")
                    LogUtils.debug(tag, "on action：举报")
                    dispatch(null)
                }
            }
        })
        disposable.bindDisposable()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

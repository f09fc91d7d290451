/*
 * Subscribes to PanelDecor posts on EventBus when startObserve runs and dispatches one session for
 * each non-null post. The subscription is bound with bindDisposable.
 */
package app.live.slide

import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import app.events.EventBus
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.TypedFeedbackTrigger
import app.live.panel.ext.PanelDecor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Reports a gift send as result 5 for each PanelDecor posted on EventBus.
 */
class SendGiftAction : TypedFeedbackTrigger() {

    /**
     * getId returns SEND_GIFT here and FANS_CLUB in CyvaLiaAction, so the two triggers differ by
     * id even though they share code 5.
     */
    override fun getId(): FeedbackEvent = FeedbackEvent.SEND_GIFT

    override fun startObserve() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 59960).isSupported) {
            return
        }
        super.startObserve()
        // Posts are filtered only by the PanelDecor type. No field of a post is checked, so every
        // such post counts as one gift send.
        val compose = EventBus.getInstance().observeMain(PanelDecor::class.java).compose(RxTransformers.applySchedulers<PanelDecor>())
        val disposable = compose.subscribe(object : Consumer<PanelDecor> {
            override fun accept(t: PanelDecor?) {
                val it = t
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 59955).isSupported) {
                    return
                }
                // Null values, and calls that PatchProxy reports as supported, are skipped before
                // any logging.
                if (it != null) {
                    logEvent("on action：送礼")
                    LogUtils.debug(tag, "on action：送礼")
                    // Uses code 5, the same value CyvaLiaAction sends.
                    dispatch(createSession(5L))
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

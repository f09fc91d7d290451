/*
 * After startObserve runs, dispatches a session with code 2 for each PurchaseEvent from the RxBus
 * registration. The event's contents are never read, and the subscription is bound with
 * bindDisposable.
 */
package app.live.slide

import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import app.live.bus.RxBus
import app.live.room.event.PurchaseEvent
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.TypedFeedbackTrigger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PurchaseAction : TypedFeedbackTrigger() {

    override fun getId(): FeedbackEvent = FeedbackEvent.PURCHASE

    override fun startObserve() {
        // When PatchProxy reports the call as supported, the patched path handles it and no
        // subscription is made here.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 59948).isSupported) {
            return
        }
        super.startObserve()
        val compose = RxBus.getInstance().register(PurchaseEvent::class.java).compose(RxTransformers.applySchedulers<PurchaseEvent>())
        val disposable = compose.subscribe(object : Consumer<PurchaseEvent> {
            override fun accept(t: PurchaseEvent?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 59943).isSupported) {
                    return
                }
                logEvent("on action：加购")
                LogUtils.debug(tag, "on action：加购")
                // Code 2 differs from the codes the sibling triggers use: follow 1, unfollow 3,
                // fans club and gift 5, digg 6.
                dispatch(createSession(2L))
            }
        })
        disposable.bindDisposable()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * Turns digg events from DiggWidgetComponent into feedback sessions with code 6. startObserve
 * checks whether the room view model's interactionDataPrepared state already holds a value. If it
 * does, startObserve subscribes to digg times at once; if not, it hands DiggHandler to that state
 * so the subscription starts once a value arrives. Both subscriptions are bound with
 * bindDisposable.
 */
package app.live.slide

import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import digg.widget.DiggWidgetComponent
import app.live.room.LiveRoomViewModel
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.TypedFeedbackTrigger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DiggAction : TypedFeedbackTrigger() {

    override fun getId(): FeedbackEvent = FeedbackEvent.DIGG

    override fun startObserve() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 59928).isSupported) {
            return
        }
        super.startObserve()
        val viewModel = LiveRoomViewModel.getOrCreate()
        // If the view model or its interactionDataPrepared state is null, nothing is observed, and
        // this trigger never dispatches a digg session.
        if (viewModel != null) {
            val it = viewModel.interactionDataPrepared
            if (it != null) {
                if (it.value != null) {
                    observeDigg()
                } else {
                    // wait until the room is available before observing digg events
                    val disposable = it.asObservable().subscribe(DiggHandler(it, this))
                    disposable.bindDisposable()
                }
            }
        }
    }

    fun observeDigg() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 59925).isSupported) {
            return
        }
        // A null at any step of the chain (component, diggTime state, its observable or the
        // composed stream) leaves digg unobserved and raises no error.
        val component = DiggWidgetComponent.getInstance()
        if (component != null) {
            val directObservableState = component.diggTime
            if (directObservableState != null) {
                val observable = directObservableState.asObservable()
                if (observable != null) {
                    val compose = observable.compose(RxTransformers.applySchedulers<Long>())
                    if (compose != null) {
                        compose.subscribe(object : Consumer<Long> {
                            override fun accept(t: Long?) {
                                val it = t
                                // A null digg time, or a call that PatchProxy reports as
                                // supported, dispatches nothing. Any non-null value dispatches one
                                // session with code 6.
                                if (!PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 59923).isSupported && it != null) {
                                    logEvent("on action：点赞")
                                    LogUtils.debug(tag, "on action：点赞")
                                    dispatch(createSession(6L))
                                }
                            }
                        }).bindDisposable()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * Base presenter that turns intents into published states. dispatchIntent finds a view, wires
 * itself and its context into it, subscribes to the view's state Observable and forwards each
 * emitted state to postState, which posts it into the subclass's MviStateData. Every subscription
 * from intents, from observeEvent or from views through addDisposable goes into one
 * CompositeDisposable that release clears. A view receives whatever context is stored at dispatch
 * time, so attachContext should come first.
 */
package app.mvi.widget

import app.event3.CompletableViewModel
import app.events.EventBus
import app.mvi.MviContext
import app.mvi.MviIntent
import app.mvi.MviPresenter
import app.mvi.MviState
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class MviWidgetPresenter<INTENT : MviIntent, STATE : MviState> :
    MviPresenter<INTENT, STATE> {
    /**
     * Set by attachContext, passed to each resolved view, and cleared by release.
     */
    var context: MviContext<out CompletableViewModel?>? = null
    var dataCenter: DataCenter? = null
    /**
     * clear in release disposes every tracked subscription, but unlike dispose it leaves the
     * container usable, so later adds are still tracked.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    constructor() {}

    /**
     * Null disposables are ignored. BaseMviView.bindDisposable routes view-side subscriptions
     * here.
     */
    fun addDisposable(disposable: Disposable?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(disposable),
                this,
                changeQuickRedirect,
                false,
                7319
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any?>(disposable),
                this,
                changeQuickRedirect,
                false,
                7319
            )
            return
        }
        if (disposable != null) disposables.add(disposable)
    }

    /**
     * Disposes every tracked subscription and drops the context references. The presenter stays
     * reusable, because attachContext can set the context again.
     */
    override fun release() {
        if (PatchProxy.isSupport(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7323
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                7323
            )
            return
        }
        disposables.clear()
        dataCenter = null
        context = null
    }

    /**
     * Subscribes to EventBus events of classT, delivers them to consumer on the main thread, and
     * tracks the subscription so that release ends it.
     */
    open fun <T> observeEvent(classT: Class<T>, consumer: ((T) -> Unit)) {
        if (PatchProxy.isSupport(
                arrayOf(
                    classT,
                    consumer
                ), this, changeQuickRedirect, false, 7320
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(classT, consumer),
                this,
                changeQuickRedirect,
                false,
                7320
            )
            return
        }
        val disposable = EventBus.getInstance().observeMain(classT)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LambdaConsumer(consumer),
                MviWidgetErrorHandler.instance as Consumer<Throwable?>?
            )
        disposables.add(disposable)
    }

    /**
     * Every intent takes one fixed path. An intent with no view goes to onUnhandledIntent.
     * Otherwise the view is attached and bound, its Observable is subscribed, each STATE is passed
     * to postState, and the subscription is kept for release.
     */
    final override fun dispatchIntent(intent: INTENT) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(intent), this, changeQuickRedirect, false, 7318
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any>(intent),
                this,
                changeQuickRedirect,
                false,
                7318
            )
            return
        }
        val view = resolveView(intent)
        if (view == null) {
            onUnhandledIntent(intent)
        } else {
            view.attachPresenter(this)
            view.bindContext(context)
            // If processIntent returns null, nothing is subscribed and nothing is tracked.
            val disposable = view.processIntent(intent)?.subscribe(
                    object : Consumer<STATE> {
                        override fun accept(t: STATE) {
                            if (PatchProxy.isSupport(
                                    arrayOf<Any>(t),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7314
                                )
                            ) {
                                PatchProxy.accessDispatchVoid(
                                    arrayOf<Any>(t),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    7314
                                )
                                return
                            }
                            postState(t)
                        }
                    },
                    MviPresenterErrorHandler.instance as Consumer<in Throwable>?
                )
            disposable?.let { disposables.add(it) }
        }
    }

    /**
     * Replaces any earlier context unconditionally, unlike BaseMviView, which keeps the first one.
     */
    override fun <T : CompletableViewModel?> attachContext(context: MviContext<T>) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(context), this, changeQuickRedirect, false, 7321
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                7321
            )
            return
        }
        this.context = context
        dataCenter = context.dataCenter
    }

    /**
     * MviStateData.postValue queues the state on the main looper, so observers receive it
     * asynchronously even when this is called on the main thread.
     */
    override fun postState(state: STATE) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(state),
                this,
                changeQuickRedirect,
                false,
                7322
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any>(state),
                this,
                changeQuickRedirect,
                false,
                7322
            )
            return
        }
        getStateData().postValue(state)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

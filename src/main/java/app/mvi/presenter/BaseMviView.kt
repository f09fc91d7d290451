/*
 * Base view that keeps the first presenter and context it is given, caches the context's
 * DataCenter, and hands states and subscriptions back to that presenter.
 * MviWidgetPresenter.dispatchIntent calls attachPresenter and bindContext before processIntent, so
 * subclasses can rely on model and dataCenter while they build their stream. unbind clears all
 * three references, after which the next bind calls take effect again.
 */
package app.mvi.presenter

import app.event3.CompletableViewModel
import app.mvi.MviContext
import app.mvi.MviIntent
import app.mvi.MviPresenter
import app.mvi.MviState
import app.mvi.MviView
import app.mvi.widget.MviWidgetPresenter
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

abstract class BaseMviView<INTENT:MviIntent, STATE : MviState> : MviView<INTENT, STATE> {
    var context: MviContext<out CompletableViewModel?>? = null
    var dataCenter: DataCenter? = null
    var model: MviPresenter<INTENT, STATE>? = null
    /**
     * The first call with a non-null context wins. Later calls are ignored until unbind resets the
     * field, and a null argument leaves the view unbound.
     */
    override fun bindContext(context: MviContext<out CompletableViewModel?>?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(
                    context
                ), this, changeQuickRedirect, false, 7299
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any?>(context),
                this,
                changeQuickRedirect,
                false,
                7299
            )
            return
        }
        if (this.context == null) {
            this.context = context
            dataCenter = context?.dataCenter
        }
    }

    /**
     * Keeps the first presenter. dispatchIntent calls this on every intent, so repeat calls with
     * the same presenter change nothing.
     */
    override fun attachPresenter(model: MviPresenter<INTENT, STATE>) {
        if (PatchProxy.isSupport(arrayOf<Any>(model), this, changeQuickRedirect, false, 7303)) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any>(model),
                this,
                changeQuickRedirect,
                false,
                7303
            )
            return
        }
        if (this.model == null) {
            this.model = model
        }
    }

    /**
     * Passes the subscription into the presenter's CompositeDisposable so that release disposes
     * it. If the presenter is not an MviWidgetPresenter, nothing is done with the disposable.
     */
    fun bindDisposable(disposable: Disposable?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(disposable), this, changeQuickRedirect, false, 7301
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any?>(disposable),
                this,
                changeQuickRedirect,
                false,
                7301
            )
            return
        }
        if (model is MviWidgetPresenter<*, *>) {
            (model as MviWidgetPresenter<*, *>).addDisposable(disposable)
        }
    }

    open fun unbind() {
        context = null
        dataCenter = null
        model = null
    }

    /**
     * Posts the state through the presenter. Before attachPresenter, or after unbind, model is
     * null and the state is discarded.
     */
    fun dispatchState(state: STATE) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(
                    state
                ), this, changeQuickRedirect, false, 7302
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf<Any>(state),
                this,
                changeQuickRedirect,
                false,
                7302
            )
            return
        }
        model?.postState(state)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

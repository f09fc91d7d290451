/*
 * Gives subclasses a bound view: bind stores the view, wraps it in a ViewDelegate and a Query,
 * then calls onBind, and unbind runs onUnbind2 once per bind.
 */
package app.ui.presenter

import android.view.View
import app.ui.callback.BindCallback
import app.ui.contract.Marker
import app.ui.query.Query

abstract class BasePresenter2 : Presenter {
    @JvmField
    var attached = false
    lateinit var view: View
    lateinit var qContext: ViewDelegate

    lateinit var query: Query

    final override fun bind(marker: Marker?, view: View, callback: BindCallback?) {
        this.view = view
        qContext = ViewDelegate(view)
        callback?.also { qContext.uiManager = it }
        query = Query(view)
        // onBind runs before attached is set, so isAttached returns false inside it.
        onBind(marker)
        attached = true
    }

    open fun onUnbind2() {}

    abstract fun onBind(marker: Marker?)

    final override fun isAttached(): Boolean = attached

    final override fun unbind() {
        if (attached) {
            onUnbind2()
            attached = false
        }
    }
}

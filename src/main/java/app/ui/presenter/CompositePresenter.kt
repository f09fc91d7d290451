/*
 * Passes bind and unbind on to child presenters in the order they were added. A parallel list of
 * view ids lets each child bind either to a subview or to the whole view.
 */
package app.ui.presenter

import android.view.View
import app.ui.callback.BindCallback
import app.ui.contract.Marker

open class CompositePresenter : Presenter {
    @JvmField
    val presenters = ArrayList<Presenter>()
    @JvmField
    val viewIds = ArrayList<Int>()
    @JvmField
    var attached = false

    fun addPresenter(presenter: Presenter): CompositePresenter {
        presenters += presenter
        // Keeps viewIds the same size as presenters, and each child added here gets id 0, so it
        // binds to the whole view.
        viewIds += 0
        return this
    }

    final override fun bind(marker: Marker?, view: View, callback: BindCallback?) {
        presenters.forEachIndexed { index, presenter ->
            val viewId = viewIds[index]
            // A view id of 0 means the presenter binds to the whole view.
            if (viewId != 0) {
                presenter.bind(marker, view.findViewById<View>(viewId) as View, callback)
            } else {
                presenter.bind(marker, view, callback)
            }
        }
        attached = true
    }

    final override fun isAttached(): Boolean = attached

    final override fun unbind() {
        if (attached) {
            presenters.forEach { it.unbind() }
            attached = false
        }
    }
}

package mvp.presenter

import java.lang.ref.WeakReference

/**
 * A presenter that holds its view weakly: attachView keeps the view, detachView lets it go, and
 * currentView is the view while it is attached and still alive.
 */
open class BasePresenter2<V> {
    var weakView: WeakReference<V>? = null

    val currentView: V?
        get() = weakView?.get()

    open fun attachView(view: V?) {
        weakView = if (view == null) null else WeakReference(view)
    }

    /** retainInstance tells whether the presenter is kept for a later view (as on a config change). */
    open fun detachView(retainInstance: Boolean) {
        weakView?.clear()
        weakView = null
    }
}

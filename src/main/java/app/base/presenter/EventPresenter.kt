package app.base.presenter

/**
 * Base of a presenter that talks to one view (AudioManagerPresenter): attachView hands it the
 * view, detachView takes it away, and the presenter's callbacks reach the view only in between.
 */
abstract class EventPresenter<V> {
    @JvmField
    var view: V? = null

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
    }
}

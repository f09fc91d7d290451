/*
 * Gives presenters a base class that forwards every PresenterHost call to one IconServiceDelegate.
 * The attach method stores the real host in that delegate's own delegate property. A subclass
 * supplies onAttached and the rest of the Presenter members. getInitialState returns the
 * constructor's initial state unchanged. disposeService disposes the stored host only when the
 * host is also a Disposable, and does nothing otherwise.
 */
package app.feature.icon.presenter

import android.content.Context
import android.widget.ImageView
import app.feature.icon.presenter.Presenter.EntryEvent
import app.feature.icon.presenter.Presenter.EntryView
import io.reactivex.disposables.Disposable

abstract class BasePresenter2<STATE : Any>(private val initialState: STATE, priority: Int) :
    Presenter<STATE>, PresenterHost<STATE> {
    /**
     * Created with no host. Only attach assigns the host, so the forwarding methods below depend
     * on attach having run first.
     */
    private val delegate: IconServiceDelegate<STATE> = IconServiceDelegate()

    abstract fun onAttached()

    override fun getInitialState(): STATE = initialState


    override fun getTag(): String {
        return ""
    }


    override fun getContext(): Context {
        return delegate.getContext()
    }

    override fun getImageView(count: Int, startX: Float, startY: Float): ImageView {
        return delegate.getImageView(count, startX, startY)
    }

    override fun getEntryView(count: Int): EntryView {
        return delegate.getEntryView(count)
    }

    override fun clear() {
        delegate.clear()
    }

    override fun release() {
        delegate.release()
    }

    override fun setState(state: STATE) {
        delegate.setState(state)
    }


    override fun showEntry(
        displayDuration: Long,
        state: STATE?,
        showAtMillis: Long?,
        injector: (Long.() -> String)?
    ) {
        delegate.showEntry(displayDuration, state, showAtMillis, injector)
    }


    override fun getScheduler() = delegate.getScheduler()

    override fun getScope() = delegate.getScope()

    override fun getCurrentState(): STATE = delegate.getCurrentState()

    override fun bindModel(disposable: Disposable): Boolean {
        return delegate.bindModel(disposable)
    }

    override fun bindState(disposable: Disposable): Boolean {
        return delegate.bindState(disposable)
    }

    override fun unbindModel(disposable: Disposable): Boolean {
        return delegate.unbindModel(disposable)
    }


    /**
     * Calls the Presenter default, which has an empty body, so a subclass that overrides this
     * method does not need to call super.
     */
    override fun onEntryEvent(
        entryView: EntryView,
        event: EntryEvent
    ) {
        super.onEntryEvent(entryView, event)
    }

    override fun reset() {

    }


    /**
     * Final, so the order cannot change: the host is stored before onAttached runs, which lets
     * onAttached already use the forwarding methods.
     */
    final override fun attach(service: PresenterHost<STATE>) {
        delegate.delegate = service
        onAttached()
    }

    // Disposes the attached host if it is disposable
    fun disposeService() {
        (delegate.delegate as? Disposable)?.dispose()
    }


    override fun onDestroy() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


}

/*
 * Forwards each PresenterHost call to the mutable delegate and throws IllegalStateException, via
 * error, whenever no delegate is set. A delegate must therefore be assigned before any call,
 * including getScope or getContext.
 */
package app.feature.icon.presenter

import android.content.Context
import android.widget.ImageView
import io.reactivex.disposables.Disposable
import androidx.lifecycle.ViewModel

class IconServiceDelegate<STATE> : PresenterHost<STATE> {
    /**
     * Reassigning this redirects all later calls, and setting it back to null makes every
     * forwarded call throw again.
     */
    var delegate: PresenterHost<STATE>? = null
    override fun getScope(): ViewModel =
        delegate?.getScope() ?: error("Implementation of IIconService is not set")
    override fun getContext(): Context =
        delegate?.getContext() ?: error("Implementation of IIconService is not set")
    /**
     * Unwraps the delegate first, so that a null STATE from a real delegate is returned as it is
     * rather than being taken for a missing delegate.
     */
    override fun getCurrentState(): STATE =
        (delegate ?: error("Implementation of IIconService is not set")).getCurrentState()
    /**
     * Same unwrapping as getCurrentState, so a null scheduler from the delegate is passed through
     * without an error.
     */
    override fun getScheduler(): ViewAnimation? =
        (delegate ?: error("Implementation of IIconService is not set")).getScheduler()

    override fun setState(state: STATE) = delegate?.setState(state) ?: error("Implementation of IIconService is not set")

    /**
     * All four arguments, the nullable ones included, are passed to the delegate unchanged.
     */
    override fun showEntry(
        seq: Long,
        flag: STATE?,
        disposableId: Long?,
        disposed: (Long.() -> String)?
    ) = delegate?.showEntry(
        seq,
        flag,
        disposableId,
        disposed
    ) ?: error("Implementation of IIconService is not set")

    override fun release() = delegate?.release() ?: error("Implementation of IIconService is not set")

    override fun getImageView(x: Int, translationX: Float, translationY: Float): ImageView = delegate?.getImageView(x, translationX, translationY) ?: error("Implementation of IIconService is not set")

    override fun getEntryView(seq: Int): Presenter.EntryView = delegate?.getEntryView(seq) ?: error("Implementation of IIconService is not set")

    /**
     * A Boolean result is never null, so the elvis throws only when the delegate is missing, and
     * false is returned unchanged.
     */
    override fun bindState(disposable: Disposable): Boolean = delegate?.bindState(disposable) ?: error("Implementation of IIconService is not set")

    override fun unbindModel(disposable: Disposable): Boolean = delegate?.unbindModel(disposable) ?: error("Implementation of IIconService is not set")

    override fun bindModel(disposable: Disposable): Boolean = delegate?.bindModel(disposable) ?: error("Implementation of IIconService is not set")

    /**
     * Forwards only; the delegate field itself stays set.
     */
    override fun clear() = delegate?.clear() ?: error("Implementation of IIconService is not set")
}

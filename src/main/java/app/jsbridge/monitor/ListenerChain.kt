/*
 * Fans every view callback out to an optional delegate and then to a plugin list taken from
 * DelegatingServiceList. In every forwarding method except tryRecover, the delegate runs first and
 * a null delegate is skipped while the listeners still run. tryRecover reverses the order, and
 * only the delegate's answer, or the base class's answer when there is no delegate, is returned.
 */
package app.jsbridge.monitor

import android.view.View
import app.lynx.bridge.event.DelegatingServiceList
import hybrid.model.HybridType
import app.view.BaseWebViewClient
import app.view.ViewCallback

class ListenerChain(private val delegate: ViewCallback?): BaseWebViewClient() {
    /**
     * The list is obtained once, at construction, and every forwarding method below iterates that
     * same list.
     */
    private var listeners = DelegatingServiceList().getPlugins()

    override fun bindView(hybridView: View) {
        delegate?.bindView(hybridView)
        listeners.forEach { it.bindView(hybridView) }
    }

    override fun reset() {
        delegate?.reset()
        listeners.forEach { it.reset() }
    }
    override fun hide() {
        delegate?.hide()
        listeners.forEach { it.hide() }
    }

    override fun applyTags(hybridView: View, stateKeys: Set<String>) {
        delegate?.applyTags(hybridView, stateKeys)
        listeners.forEach { it.applyTags(hybridView, stateKeys) }
    }

    override fun setEnabled(isVisible: Boolean) {
        delegate?.setEnabled(isVisible)
        listeners.forEach { it.setEnabled(isVisible) }
    }
    override fun clear() {
        delegate?.clear()
        listeners.forEach { it.clear() }
    }
    override fun refresh() {
        delegate?.refresh()
        listeners.forEach { it.refresh() }
    }
    override fun pause() {
        delegate?.pause()
        listeners.forEach { it.pause() }
    }
    override fun resume() {
        delegate?.resume()
        listeners.forEach { it.resume() }
    }
    override fun dispose() {
        delegate?.dispose()
        listeners.forEach { it.dispose() }
    }

    override fun bindText(view: View?, url: String?, method: String?) {
        delegate?.bindText(view, url, method)
        listeners.forEach { it.bindText(view, url, method) }
    }
    override fun applyConfig(view: View, hybridType: HybridType) {
        delegate?.applyConfig(view, hybridType)
        listeners.forEach { it.applyConfig(view, hybridType) }
    }
    /**
     * An exception thrown by the delegate or by any listener propagates out of forEach, so the
     * listeners after it in the list are not called.
     */
    override fun showError(code: Int, errorMessage: String) {
        delegate?.showError(code, errorMessage)
        listeners.forEach { it.showError(code, errorMessage) }
    }
    override fun setViewAttr(view: View?, code: Int, errorMessage: String?) {
        delegate?.setViewAttr(view, code, errorMessage)
        listeners.forEach { it.setViewAttr(view, code, errorMessage) }
    }
    override fun setChecked(view: View?, isActive: Boolean) {
        delegate?.setChecked(view, isActive)
        listeners.forEach { it.setChecked(view, isActive) }
    }
    override fun onLoadSuccess(view: View?) {
        delegate?.onLoadSuccess(view)
        listeners.forEach { it.onLoadSuccess(view) }
    }
    override fun onRelease() {
        delegate?.onRelease()
        listeners.forEach { it.onRelease() }
    }
    override fun start() {
        delegate?.start()
        listeners.forEach { it.start() }
    }
    override fun stop() {
        delegate?.stop()
        listeners.forEach { it.stop() }
    }

    /**
     * Every listener is asked first, but its Boolean result is discarded. If a listener returns
     * true and the delegate returns false, the result is false.
     */
    override fun tryRecover(code: Int, errorMessage: String): Boolean {
        listeners.forEach { it.tryRecover(code, errorMessage) }
        return delegate?.tryRecover(code, errorMessage) ?: super.tryRecover(code, errorMessage)
    }

    override fun showLoading() {
        delegate?.showLoading()
        listeners.forEach { it.showLoading() }
    }
    override fun hideLoading() {
        delegate?.hideLoading()
        listeners.forEach { it.hideLoading() }
    }
    override fun showEmpty() {
        delegate?.showEmpty()
        listeners.forEach { it.showEmpty() }
    }
    override fun showRetry() {
        delegate?.showRetry()
        listeners.forEach { it.showRetry() }
    }
    /**
     * The same scheme, fallbackUrl and isSuccess values are passed unchanged to the delegate and
     * to each listener.
     */
    override fun trackEvent(scheme: String, fallbackUrl: String, isSuccess: Boolean) {
        delegate?.trackEvent(scheme, fallbackUrl, isSuccess)
        listeners.forEach { it.trackEvent(scheme, fallbackUrl, isSuccess) }
    }
}

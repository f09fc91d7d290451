package app.jsbridge.monitor

import android.view.View
import app.component.ProviderHub
import app.hybrid.DialogManager
import app.view.BaseWebViewClient
import app.view.ViewCallback

/**
 * Each callback goes first to the delegate, then to every registered listener, in that order.
 */
class ListenerChain(private val delegate: ViewCallback?): BaseWebViewClient() {
    /**
     * The listener list is read once, at construction, so callbacks registered later are not
     * notified.
     */
    private var listeners = ProviderHub.getCustomViewCallbacks()

    override fun onViewAttached(hybridView: View) {
        delegate?.bindView(hybridView)
        listeners.forEach { it.onViewAttached(hybridView) }
    }

    override fun onPageStart() {
        delegate?.reset()
        listeners.forEach { it.onPageStart() }
    }
    override fun onPageFinish() {
        delegate?.hide()
        listeners.forEach { it.onPageFinish() }
    }

    override fun onStateChanged(hybridView: View, stateKeys: MutableSet<String>) {
        delegate?.applyTags(hybridView, stateKeys)
        listeners.forEach { it.onStateChanged(hybridView, stateKeys) }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        delegate?.setEnabled(isVisible)
        listeners.forEach { it.onVisibilityChanged(isVisible) }
    }
    override fun onResume() {
        delegate?.clear()
        listeners.forEach { it.onResume() }
    }
    override fun onPause() {
        delegate?.refresh()
        listeners.forEach { it.onPause() }
    }
    override fun onStop() {
        delegate?.pause()
        listeners.forEach { it.onStop() }
    }
    override fun onDestroyView() {
        delegate?.resume()
        listeners.forEach { it.onDestroyView() }
    }
    override fun onRestart() {
        delegate?.dispose()
        listeners.forEach { it.onRestart() }
    }

    override fun onUrlChanged(view: View?, url: String?, method: String?) {
        delegate?.bindText(view, url, method)
        listeners.forEach { it.onUrlChanged(view, url, method) }
    }
    override fun onTypeResolved(view: View, hybridType: DialogManager.HybridType) {
        delegate?.applyConfig(view, hybridType)
        listeners.forEach { it.onTypeResolved(view, hybridType) }
    }
    override fun onError(code: Int, errorMessage: String) {
        delegate?.showError(code, errorMessage)
        listeners.forEach { it.onError(code, errorMessage) }
    }
    override fun onLoadError(view: View?, code: Int, errorMessage: String) {
        delegate?.setViewAttr(view, code, errorMessage)
        listeners.forEach { it.onLoadError(view, code, errorMessage) }
    }
    override fun onSwitched(view: View?, isActive: Boolean) {
        delegate?.setChecked(view, isActive)
        listeners.forEach { it.onSwitched(view, isActive) }
    }
    override fun onLoadSuccess(view: View?) {
        delegate?.onLoadSuccess(view)
        listeners.forEach { it.onLoadSuccess(view) }
    }
    override fun onRelease() {
        delegate?.onRelease()
        listeners.forEach { it.onRelease() }
    }
    override fun onStart() {
        delegate?.start()
        listeners.forEach { it.onStart() }
    }
    override fun onCreate() {
        // The delegate methods called here do not match the callback names (onCreate calls stop,
        // onResume calls clear); keep each pairing as written when editing.
        delegate?.stop()
        listeners.forEach { it.onCreate() }
    }

    /**
     * Every listener sees the error, but only the delegate's answer decides the result; without a
     * delegate the base class decides.
     */
    override fun onInterceptError(code: Int, errorMessage: String): Boolean {
        listeners.forEach { it.onInterceptError(code, errorMessage) }
        // Listeners run before the delegate here, the reverse of every other callback.
        return delegate?.tryRecover(code, errorMessage) ?: super.onInterceptError(code, errorMessage)
    }

    override fun onDetach() {
        delegate?.showLoading()
        listeners.forEach { it.onDetach() }
    }
    override fun onLoadStart() {
        delegate?.hideLoading()
        listeners.forEach { it.onLoadStart() }
    }
    override fun onRefresh() {
        delegate?.showEmpty()
        listeners.forEach { it.onRefresh() }
    }
    override fun onAttach() {
        delegate?.showRetry()
        listeners.forEach { it.onAttach() }
    }
    override fun onSchemeFallback(scheme: String, fallbackUrl: String, isSuccess: Boolean) {
        delegate?.trackEvent(scheme, fallbackUrl, isSuccess)
        listeners.forEach { it.onSchemeFallback(scheme, fallbackUrl, isSuccess) }
    }
}

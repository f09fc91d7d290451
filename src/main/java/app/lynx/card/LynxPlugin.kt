package app.lynx.card

import android.graphics.Bitmap
import android.view.View
import app.hybrid.callback.HybridViewListener
import com.lynx.tasm.LynxView
import g.r.f.d
import g.r.f.h

open class LynxPlugin(private val listener: HybridViewListener? = null) : HybridViewListener {
    override fun onPageStarted(webView: View?, url: String?, favIcon: Bitmap?, isReload: Boolean) {
        listener?.onPageStarted(webView, url, favIcon, isReload)
    }

    override fun onPageReady() {
        listener?.onPageReady()
    }

    override fun onReceivedTitle(view: View?, title: String?, url: String?) {
        listener?.onReceivedTitle(view, title, url)
    }

    override fun onReceivedError(webView: View?, failingUrl: String?, description: String?) {
        listener?.onReceivedError(webView, failingUrl, description)
    }

    override fun onUrlLoad(view: View?, url: String?) {
        listener?.onUrlLoad(view, url)
    }

    override fun onError() {
        listener?.onError()
    }

    override fun onShow() {
        listener?.onShow()
    }

    override fun onStop() {
        listener?.onStop()
    }

    override fun onStart() {
        listener?.onStart()
    }

    override fun onDetach() {
        listener?.onDetach()
    }

    override fun onHide() {
        listener?.onHide()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        listener?.onVisibilityChanged(visible)
    }

    override fun bindView(hybridView: View) {
        listener?.bindView(hybridView)
    }

    override fun restoreState(hybridView: View, stateKeys: Set<String>) {
        listener?.restoreState(hybridView, stateKeys)
    }

    open fun onLynxEnvInit(debug: Boolean) {
    }

    open fun onLynxEnvInitFinished() {
    }

    open fun onBeforeBridgeInit() {
    }

    open fun onBridgeInitFinished() {
    }

    open fun onBeforeCreateView(builder: h) {
    }

    open fun onLynxViewCreated(lynxView: LynxView) {
    }

    open fun onLoadStart(isMultiTask: Boolean) {
    }

    open fun onSourceResolved(lynxView: View?, sourceUrl: String?, realSourceUrl: String?) {
    }

    open fun onTemplateUrlResolved(view: View?, uri: String?, templateUrl: String?) {
    }

    open fun onTemplateVerified(type: String, path: String, headerValue: Int, templateSize: Int) {
    }

    open fun onBeforeRender(lynxView: LynxView) {
    }

    open fun onBeforeGlobalProps() {
    }

    open fun onGlobalPropsCreated() {
    }

    open fun onBeforeInitialProps() {
    }

    open fun onInitialPropsCreated() {
    }

    open fun onInitialPropsKeys(lynxView: LynxView, keys: Set<*>) {
    }

    open fun onTemplateLoaded(lynxView: LynxView, isBuiltIn: Boolean) {
    }

    open fun onLoadSuccess(lynxView: LynxView) {
        listener?.onPageReady()
    }

    open fun onReceivedError(lynxView: LynxView, error: d?) {
        listener?.onReceivedError(lynxView, null, error?.a())
    }

    override fun onPageFinished(lynxView: View?, cardName: String?) {
    }

    open fun onLoadFinish() {
    }

    open fun onRelease(reason: String) {
    }
}

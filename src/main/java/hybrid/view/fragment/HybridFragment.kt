/*
 * Abstract Fragment that fulfils DialogManager and HybridContract mostly by forwarding each call
 * to a delegate DialogManager. While delegate is null, forwarded calls do nothing and getters fall
 * back to "", HybridType.H5, null or false. Subclasses supply setSuspended and reload. close
 * dismisses an enclosing BaseDialog when there is one, and otherwise removes this fragment itself.
 * The nested interfaces describe callbacks for page readiness, page data and activity results.
 */
package hybrid.view.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import hybrid.view.component.DialogManager
import hybrid.model.HybridType
import hybrid.view.component.DialogManager.OnScrollChangeListener
import hybrid.view.contract.HybridContract
import hybrid.view.contract.JsEventData
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

abstract class HybridFragment : Fragment(), DialogManager, HybridContract {

    /**
     * Must be set before methods are registered or events are sent. Until then, those calls are
     * silently dropped.
     */
    @JvmField
    var delegate: DialogManager? = null

    override fun getPageUrl(): String {
        return delegate?.getPageUrl() ?: ""
    }

    abstract fun setSuspended(isSuspended: Boolean)

    override fun getLoadState(): HybridType {
        return delegate?.getLoadState() ?: HybridType.H5
    }

    override fun dispatchEvent(method: String?, params: Map<String, Any?>?) {
        delegate?.dispatchEvent(method, params)
    }

    override fun getHybridView(): View? {
        return delegate?.getHybridView()
    }

    abstract fun reload()

    /**
     * A BaseDialog host is closed as a whole. Otherwise, isAdded guards parentFragmentManager,
     * which throws when the fragment is not attached. commitAllowingStateLoss keeps the removal
     * from throwing after state has been saved.
     */
    open fun close() {
        val host = parentFragment
        if (host is BaseDialog) {
            host.close()
        } else if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /**
     * Always false for the fragment itself. isPageReady asks the delegate instead.
     */
    override fun isLoaded(): Boolean {
        return false
    }

    fun isPageReady(): Boolean {
        return delegate?.isLoaded() ?: false
    }

    override fun registerMethod(
        name: String,
        method: BaseHybridHandler.BridgeHandlerFactory
    ) {
        delegate?.registerMethod(name, method)
    }

    override fun <P, R> registerMethod(
        name: String,
        method: CommandMethod<P, R>
    ) {
        delegate?.registerMethod(name, method)
    }

    /**
     * The radius is ignored and not passed to the delegate.
     */
    override fun setRadius(topLeftRadius: Float) {

    }

    override fun release() {
        delegate?.release()
    }

    override fun <T : Any> sendJsEvent(name: String, data: T) {
        delegate?.sendJsEvent(name, data)
    }

    /**
     * Uses the inherited default implementation rather than the delegate.
     */
    override fun setOnScrollChangeListener(l: OnScrollChangeListener) {
        super.setOnScrollChangeListener(l)
    }

    /**
     * Scroll changes and host resume are ignored here, and subclasses may override them.
     */
    override fun onScrollChanged(left: Float, top: Float, oldLeft: Float, oldTop: Float) {

    }

    override fun onHostResume() {

    }

    interface PageCallback {
        fun onReady()
        fun onData(data: JsEventData)
    }

    interface ActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}

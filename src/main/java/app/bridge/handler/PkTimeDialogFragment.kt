/*
 * Rx error consumer for a bridge fetch. On a Throwable it fails the EmptyBridgeHandler, reports
 * the error to JsbReporter with UNKNOWN_CODE, and forwards it to a monitor chosen by the host
 * view's type. The event name and type, a Ref to a JSON element shared with the caller, and the
 * host are all fixed at construction.
 */
package app.bridge.handler

import android.webkit.WebView
import com.bytedance.android.live.browser.BrowserServiceImpl
import app.webview.monitor.NoOpMonitorDelegate
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.network.NetworkException
import app.spm.CastStateObserver
import app.spm.JsbReporter
import app.core.ServiceLocator
import jsbridge.permission.BridgeContext
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class PkTimeDialogFragment<T>(
    private val handler: EmptyBridgeHandler,
    private val eventName: String,
    private val eventType: String,
    private val elementRef: Ref.ObjectRef<JsonObject?>,
    private val host: BridgeContext
) : Consumer<Any> {

    override fun accept(t: Any) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 5756).isSupported) {
            return
        }
        // endregion
        val e = t as Throwable
        handler.finishWithFailure(e)
        // elementRef.element is read when the error arrives, so the report carries whatever the
        // caller stored in the Ref before the failure.
        JsbReporter.reportJsbFetchResult(
            CastStateObserver.StateCode.UNKNOWN_CODE.code,
            eventName,
            eventType,
            elementRef.element,
            e.message
        )
        // only a NetworkException carries a status code; everything else reports -1
        val statusCode = (e as? NetworkException)?.statusCode ?: -1
        val view = host.view
        if (view != null) {
            // A WebView goes to the web monitor delegate, and any other view goes to the Lynx
            // service, which does nothing when that service is null; a null view skips both.
            if (view is WebView) {
                NoOpMonitorDelegate.instance.resolveDelegate()
                    .onScriptMessage(view, eventName, eventType, statusCode, e.message)
            } else {
                BrowserServiceImpl.getInstance().lynxService
                    ?.reportLynxFetchJsbError(view, eventName, eventType, statusCode, e.message)
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

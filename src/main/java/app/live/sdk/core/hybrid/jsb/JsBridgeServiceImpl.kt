package app.live.sdk.core.hybrid.jsb

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.hybrid.debugconsole.BaseConsoleFragment
import app.jsbridge.JsBridgeManager
import app.live.hybrid3.JsBridgeService
import app.service.bridge.BridgeServiceProxy
import app.uri.UriHandlerProxy
import hybrid.bridge.BridgeMethod
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2
import org.json.JSONObject

class JsBridgeServiceImpl : JsBridgeService {

    override fun onInitialized() {
    }

    override fun onInit(jsBridgeManager: JsBridgeManager) {
        getJsMethods(jsBridgeManager).forEach { (name, method) -> jsBridgeManager.registerMethod(name, method) }
        getJsEvents(jsBridgeManager).forEach { (name, factory) -> jsBridgeManager.registerMethod(name, factory) }
    }

    override fun createViewMethod(view: View): BaseHybridHandler<*, *> =
        BridgeServiceProxy.getViewBridge(view)?.create() ?: UnsupportedMethod()

    override fun getJsEvents(jsBridge: JsBridge2): Map<String, BaseHybridHandler.BridgeHandlerFactory> =
        BridgeServiceProxy.getJsEvents(jsBridge)

    override fun getJsMethods(jsBridge: JsBridge2): Map<String, CommandMethod<*, *>> =
        BridgeServiceProxy.getJsMethods(jsBridge)

    override fun getJsBridgeMethods(fragment: Fragment): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>> =
        BridgeServiceProxy.getJsBridgeMethods(fragment)

    override fun createCloseMethod(dialog: BaseConsoleFragment): BaseHybridHandler.BridgeHandlerFactory =
        BaseHybridHandler.BridgeHandlerFactory { CloseMethod(dialog, false) }

    override fun createCloseAndOpenMethod(dialog: BaseConsoleFragment): BaseHybridHandler.BridgeHandlerFactory =
        BaseHybridHandler.BridgeHandlerFactory { CloseMethod(dialog, true) }

    class CloseMethod(private val dialog: BaseConsoleFragment, private val open: Boolean) : BaseHybridHandler<JSONObject?, Any?>() {
        override fun handle(params: JSONObject?, context: BridgeContext) {
            val activity = dialog.activity
            dialog.dismissAllowingStateLoss()
            val schema = params?.optString("schema").orEmpty()
            if (open && activity != null && schema.isNotEmpty()) {
                UriHandlerProxy.handle(activity, Uri.parse(schema))
            }
            finishWithSuccess()
        }
    }

    class UnsupportedMethod : BaseHybridHandler<Any?, Any?>() {
        override fun handle(params: Any?, context: BridgeContext) {
            finishWithFailure()
        }
    }
}

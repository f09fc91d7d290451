package app.live.hybrid3

import android.view.View
import androidx.fragment.app.Fragment
import app.hybrid.debugconsole.BaseConsoleFragment
import app.jsbridge.JsBridgeManager
import hybrid.bridge.BridgeMethod
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2

/**
 * The live SDK's JS bridge service, which the browser component hands to the browser service and
 * ConfigInitializer: it puts its methods on each bridge manager that the containers set up.
 */
interface JsBridgeService {
    /** Called once ConfigInitializer has registered the hybrid configs and services. */
    fun onInitialized()

    /** Puts the live methods on a newly set up bridge manager. */
    fun onInit(jsBridgeManager: JsBridgeManager)

    /** The bridge method that a native view inside a page offers. */
    fun createViewMethod(view: View): BaseHybridHandler<*, *>

    /** The live event handlers of a page's bridge, by name. */
    fun getJsEvents(jsBridge: JsBridge2): Map<String, BaseHybridHandler.BridgeHandlerFactory>

    /** The live methods of a page's bridge, by name. */
    fun getJsMethods(jsBridge: JsBridge2): Map<String, CommandMethod<*, *>>

    /** The live bridge methods of a hybrid fragment, by name. */
    fun getJsBridgeMethods(fragment: Fragment): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>>

    fun createCloseMethod(dialog: BaseConsoleFragment): BaseHybridHandler.BridgeHandlerFactory

    fun createCloseAndOpenMethod(dialog: BaseConsoleFragment): BaseHybridHandler.BridgeHandlerFactory
}

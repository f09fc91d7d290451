/*
 * Bundles what is needed to open one Lynx page: schema, URL query parameters, named bridge handler
 * factories and commands, the canvas flag and an optional load listener.
 */
package gift.lynx.frame

import app.live.hybrid3.BrowserListener
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

class LynxViewParam(
    internal val schema: String,
    internal val queryParams: Map<String, String>? = null,
    internal val bridgeMethods: Map<String, BaseHybridHandler.BridgeHandlerFactory>? = null,
    internal val callbacks: Map<String, CommandMethod<Any, Any>>? = null,

    internal val canvasEnabled: Boolean = false,

    internal val viewCallback: BrowserListener? = null
)

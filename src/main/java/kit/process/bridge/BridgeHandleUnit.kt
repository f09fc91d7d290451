/*
 * Carries one bridge call: function name, params, success callback and rejection handler.
 */
package kit.process.bridge

data class BridgeHandleUnit(
    val funcName: String,
    val params: Any,
    val callback: BridgeHandler.Callback,
    val reject: (Throwable) -> Unit
)

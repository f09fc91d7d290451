package kit.process.bridge

/**
 * The reject callback receives failures for this bridge call.
 */
data class BridgeHandleUnit(
    val funcName: String,
    val params: Any,
    val callback: BridgeCallback.Completion,
    val reject: (Throwable) -> Unit
)

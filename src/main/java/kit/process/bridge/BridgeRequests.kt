/*
 * Calls a typed request handler with untyped params and an untyped callback, casting both to the
 * handler's INPUT and OUTPUT types.
 */
package kit.process.bridge

object BridgeRequests {
    @JvmStatic
    fun <INPUT, OUTPUT> actualHandle(
        requestHandler: BridgeRequestHandler<INPUT, OUTPUT>,
        params: Any,
        callback: BridgeRequestHandler.RequestCallback<*>
    ) {
        // The params cast is unchecked, so a mismatched type only fails where the handler uses the
        // value.
        requestHandler.handle(
            params as INPUT,
            requestHandler.wrapCallback(
                object : BridgeRequestHandler.RequestCallback<OUTPUT>() {
                    override fun onSuccess(
                        result: OUTPUT,
                        info: MutableMap<Any?, Any?>?,
                        errorMessage: String?
                    ) {
                        // Casting the callback to OUTPUT lets result, info and errorMessage pass
                        // through unchanged.
                        @Suppress("UNCHECKED_CAST")
                        (callback as BridgeRequestHandler.RequestCallback<OUTPUT>).onSuccess(result, info, errorMessage)
                    }
                }
            )
        )
    }
}

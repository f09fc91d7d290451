/*
 * Handles a failed EmptyLayer request: it first reports the failure to the caller, then hands the
 * view, url, method and error to the network service.
 */
package app.panel.state

import jsbridge.permission.BridgeContext

class ErrorConsumer(
    private val owner: EmptyLayer,
    private val context: BridgeContext,
    private val url: String,
    private val method: String
) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(e: Throwable) {
        owner.finishWithFailure(e)
        owner.httpClient.handleFetchError(context.view, url, method, e)
    }
}

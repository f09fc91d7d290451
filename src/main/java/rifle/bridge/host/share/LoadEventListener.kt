/*
 * Listener for page lifecycle, load start, success, failure, progress and readiness, timeout,
 * cancel, retry, finish, error and close events, each given a BridgeContext. No method has a
 * default body, so every implementer must override all of them.
 */
package rifle.bridge.host.share

import kit.core.bridge.model.BridgeContext

interface LoadEventListener {
    fun onCreate(context: BridgeContext)
    fun onResume(context: BridgeContext)
    fun onPause(context: BridgeContext)
    fun onStop(context: BridgeContext)
    fun onDestroy(context: BridgeContext)

    fun onLoadStart(context: BridgeContext)
    fun onLoadSuccess(context: BridgeContext)
    fun onLoadFail(context: BridgeContext)
    fun onProgress(context: BridgeContext)
    fun onReady(context: BridgeContext)

    fun onTimeout(context: BridgeContext)

    fun onCancel(context: BridgeContext)
    fun onRetry(context: BridgeContext)
    fun onFinish(context: BridgeContext)

    fun onError(context: BridgeContext)
    fun onClose(context: BridgeContext)
}

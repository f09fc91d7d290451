/*
 * Bridge handler registered as preDownloadGame in the protected permission group; on Wi-Fi it asks
 * the host live-ad service to preload the mini app at the schema given in the parameters, and off
 * Wi-Fi it reports a failure.
 */
package app.bridge.handler

import app.live.sdk.AppContextHolder
import com.bytedance.common.utility.NetworkUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class PreDownloadGameMethod : BaseHybridHandler<SchemaParams, Void>() {
    override fun getName(): String = "preDownloadGame"

    override fun getPermissionGroup(): PermissionGroup =
        PermissionGroup.PROTECTED

    override fun handle(params: SchemaParams, context: BridgeContext) {
        val appContext = context.context
        val schema = params.schema
        if (NetworkUtils.isWifi(appContext)) {
            val hostLiveAd = AppContextHolder.sdkContext.hostLiveAd()
            // When the host provides no live-ad service, the preload is skipped without reporting
            // an error.
            hostLiveAd?.preloadMiniApp(schema, "", 0)
        } else {
            val error = Throwable("This device is not in wifi environment!")
            finishWithFailure(error)
        }
        finish()
    }

    override fun onDestroy() {
    }

}

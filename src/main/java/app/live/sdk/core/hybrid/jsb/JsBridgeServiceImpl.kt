package app.live.sdk.core.hybrid.jsb

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.bridge.jsb.AppInfoProvider
import app.bridge.jsb.CameraViewChangeHandlerFactory
import app.bridge.jsb.DiyGiftCacheProvider
import app.bridge.jsb.DownloadProvider
import app.bridge.jsb.FetchProvider
import app.bridge.jsb.FileChooserResultHandler
import app.bridge.jsb.FollowUserProvider
import app.bridge.jsb.ImageUploadResultHandler
import app.bridge.jsb.OpenGameProvider
import app.bridge.handler.RefreshGiftPanelHandler
import app.bridge.jsb.PrivacyModeHandlerFactory
import app.bridge.jsb.TypeFiveProviderFactory
import app.bridge.jsb.TypeSevenProviderFactory
import app.bridge.jsb.TypeSixProviderFactory
import app.bridge.jsb.UserProfileProvider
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

    /**
     * A new page bridge gets everything the bridge service offers: this service's own methods
     * (below) together with those of the registered providers (HostJsBridgeProvider merges them).
     */
    override fun onInit(jsBridgeManager: JsBridgeManager) {
        BridgeServiceProxy.getJsMethods(jsBridgeManager).forEach { (name, method) -> jsBridgeManager.registerMethod(name, method) }
        BridgeServiceProxy.getJsEvents(jsBridgeManager).forEach { (name, factory) -> jsBridgeManager.registerMethod(name, factory) }
    }

    // The methods below are this service's own: the bridge service (HostJsBridgeProvider) asks
    // them of this host delegate, so they must not ask the bridge service back.
    override fun createViewMethod(view: View): BaseHybridHandler<*, *> = UnsupportedMethod()

    /**
     * The live methods of app.bridge.jsb, under the names their handlers declare (fetch: the name
     * the web bridge lists among its protected methods).
     */
    override fun getJsEvents(jsBridge: JsBridge2): Map<String, BaseHybridHandler.BridgeHandlerFactory> =
        mapOf(
            "fetch" to FetchProvider,
            "appInfo" to AppInfoProvider,
            "captureAssemblyGift" to DiyGiftCacheProvider,
            "preDownloadGame" to TypeFiveProviderFactory,
            "refreshActivityBannerNumber" to TypeSevenProviderFactory,
            "changeVsCameraView" to CameraViewChangeHandlerFactory,
            "gameCpAnchorPrivacy" to PrivacyModeHandlerFactory,
            "gameCpOpenGame" to OpenGameProvider,
            "refreshGiftPanelContent" to BaseHybridHandler.BridgeHandlerFactory { RefreshGiftPanelHandler() },
            "download" to DownloadProvider,
            "followUser" to FollowUserProvider,
            "userProfile" to UserProfileProvider,
            "upload" to TypeSixProviderFactory
        )

    override fun getJsMethods(jsBridge: JsBridge2): Map<String, CommandMethod<*, *>> = emptyMap()

    /** The methods that wait for an activity result of the fragment. */
    override fun getJsBridgeMethods(fragment: Fragment): Map<String, BridgeMethod<out BaseHybridHandler<*, *>>> =
        mapOf(
            "chooseFile" to FileChooserResultHandler(fragment),
            "uploadImage" to ImageUploadResultHandler(fragment)
        )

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

/*
 * Sets up the hybrid container behind AnnieServices for the live room and registers the live-side
 * implementations it calls back into. initialize runs the steps in a fixed order: common and web
 * configs first, then compat and flag configs, WebView hooks, the Lynx context and native
 * libraries, service registrations, one-time prefetch setup, and finally
 * jsBridgeService.onInitialized. Each method first asks PatchProxy whether a patch supports it
 * and, if so, uses the patch result instead of its own body. The nested providers read live room,
 * user, wallet and tracking state each time they are called, so the maps they return follow the
 * current room rather than the room at setup.
 */
package app.live.hybrid3

import android.app.Activity
import android.util.Pair
import android.webkit.WebView
import app.common.util.LocalTestUtils
import app.core.AppHolder
import app.core.ServiceLocator
import app.live.base.model.NameValuePair
import app.live.feature.LiveFeatureFlags
import app.live.analytics2.DistributeSourceInfo
import app.live.analytics2.RoomMessageState
import app.live.recharge.ExchangeHelper
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.hybrid.settings.CommonConfig
import app.hybrid.settings.FlagSet
import app.hybrid.settings.PageOpener
import app.hybrid.settings.ParamsProvider
import app.hybrid.settings.ExtrasProvider
import app.hybrid.settings.WebConfig
import app.hybrid.settings.WebOptions
import app.hybrid.webview2.WebViewHooks
import app.lynx.card.LynxConfigHolder
import app.lynx.config.LynxContext
import app.webview.monitor.legacy.LegacyWebViewMonitorHelper
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import app.live.room.config.StreamResponse
import com.bytedance.android.livehostapi.foundation.depend.HostCall
import annie.AnnieServices
import resource.cache.LoadState
import app.offline.PrefetchConfig
import app.offline.PrefetchServiceProxy
import app.io.loader.HttpResponse
import app.io.loader.IoSupplier
import app.jsbridge2.JsBridgeCallback
import app.event2.EventReporter
import app.webresource.WebResourceHandler
import app.uri.UriHandler
import app.log.LogSink
import app.share.ShareCallback
import app.service.bridge.BridgeService
import app.validation.ExtendedValidatorCallback
import app.lynx.bridge.event.EventCallback
import app.lynx.bridge.lynxview.LynxProviders
import app.lynx.view.LynxHandler
import card.provider.CardPosition
import card.provider.CardServiceProxy
import card.item.ItemProvider
import config.url.UrlConfig
import com.bytedance.android.annie.service.network.IAnnieNetworkService
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Holds the setup entry point and the adapters it wires in; only the initialized flag is kept
 * between calls.
 */
object ConfigInitializer {

    /**
     * Passed to PatchProxy.proxy at the start of every method of this object; when the returned
     * result reports isSupported, that result replaces the rest of the method.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Set on the first unpatched initialize call that gets past the service block, so the prefetch
     * config is handed to PrefetchServiceProxy only once for the life of this object.
     */
    private var initialized = false

    /**
     * Copies each pair into a NameValuePair in the same order, keeping duplicates, so
     * [("a","1"),("a","2")] gives two entries; null input gives null and an empty list gives an
     * empty list.
     */
    internal fun convertHeaders(headers: List<Pair<String, String>>?): List<NameValuePair>? {
        val patch = PatchProxy.proxy(arrayOf(headers), this, changeQuickRedirect, false, 4456)
        if (patch.isSupported) {
            return patch.result as List<NameValuePair>?
        }

        if (headers == null) {
            return null
        }
        val result = ArrayList<NameValuePair>()
        for (next in headers) {
            result.add(NameValuePair(next.first, next.second))
        }
        return result
    }

    /**
     * Wraps a non-null handler in BidPanel; a null handler gets a DrawerEventListener, which is
     * built without it.
     */
    internal fun createBridgeHandler(handler: HostCall<StreamResponse>?): IoSupplier<HttpResponse> {
        val patch = PatchProxy.proxy(arrayOf(handler), this, changeQuickRedirect, false, 4454)
        if (patch.isSupported) {
            return patch.result as IoSupplier<HttpResponse>
        }
        return if (handler != null) BidPanel(handler) else DrawerEventListener()
    }

    /**
     * Builds a new CommonConfig on each call from the host identity in IHostContext; the two
     * providers are stored as objects, so their header and extras maps are computed when they are
     * asked, not here.
     */
    private fun buildCommonConfig(
        jsBridgeService: JsBridgeService
    ): CommonConfig {
        val patch = PatchProxy.proxy(arrayOf(jsBridgeService), this, changeQuickRedirect, false, 4461)
        if (patch.isSupported) {
            return patch.result as CommonConfig
        }

        val commonConfig = CommonConfig()
        // The host context is used without a null check, so IHostContext must already be
        // registered in ServiceLocator before initialize runs.
        val hostContext = ServiceLocator.getService(IHostContext::class.java)
        val isLocalTest = LocalTestUtils.isLocalTest2()
        commonConfig.isLocalTest = isLocalTest
        commonConfig.application = AppHolder.application

        val appName = hostContext.appName()
        commonConfig.appName = appName
        val versionCode = hostContext.getVersionCode()
        commonConfig.versionCode = versionCode
        val channel = hostContext.getChannel()
        commonConfig.channel = channel
        commonConfig.appId = hostContext.appId()
        val versionName = hostContext.getVersionName()
        commonConfig.versionName = versionName
        val serverDeviceId = hostContext.getServerDeviceId()
        commonConfig.serverDeviceId = serverDeviceId
        commonConfig.isIs_boe = hostContext.isBoe()
        commonConfig.headersProvider = RoomParamsProvider()
        commonConfig.extrasProvider = PlayerParamsProvider()
        return commonConfig
    }

    /**
     * Besides returning options whose download handling goes through WebDownloadListener bound to
     * webViewHost, this replaces the global WebViewHooks.listener with a fresh
     * WebViewSdkVersionSetter.
     */
    private fun buildWebConfig(webViewHost: WebViewHost): WebOptions {
        val patch = PatchProxy.proxy(arrayOf(webViewHost), this, changeQuickRedirect, false, 4448)
        if (patch.isSupported) {
            return patch.result as WebOptions
        }

        WebViewHooks.listener = WebViewSdkVersionSetter()
        val options = WebOptions()
        options.listener = WebDownloadListener(webViewHost)
        return options
    }

    /**
     * Safe to call more than once in the sense that the first call initializes AnnieServices and
     * later calls refresh it, but the steps after the first branch run again on every call that is
     * not patched out.
     */
    fun initialize(
        jsBridgeService: JsBridgeService,
        lynxService: LynxService,
        h5Service: WebViewHost
    ) {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(jsBridgeService, lynxService, h5Service),
            this,
            changeQuickRedirect,
            false,
            4457
        )
        if (patch.isSupported) {
            return
        }

        // Only the first initialization passes both configs; later calls refresh just the common
        // config here, and the web config is refreshed by updateWebConfig further down.
        if (!AnnieServices.isInitialized) {
            val commonConfig = buildCommonConfig(jsBridgeService)
            val webConfig = buildWebConfig(h5Service)
            AnnieServices.initializeComponents(commonConfig, webConfig)
        } else {
            AnnieServices.updateCommonConfig(
                buildCommonConfig(
                    jsBridgeService
                )
            )
        }
        // A supported patch supplies the whole WebConfig; otherwise debug follows the mock-mode
        // flag, the user agent field gets the same constant string that WebViewSdkVersionSetter
        // reports, reload is off and cache is on.
        val prepareConfig = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4452)
        val compatConfig: WebConfig
        if (prepareConfig.isSupported) {
            compatConfig = prepareConfig.result as WebConfig
        } else {
            compatConfig = WebConfig()
            compatConfig.debugEnabled = LiveFeatureFlags.mockMode
            compatConfig.userAgent = Integer.valueOf(2380).toString()
            compatConfig.reloadEnabled = false
            compatConfig.cacheEnabled = true
        }
        AnnieServices.initCompatConfig(compatConfig)

        // Without a patch, all three flags are false, so the container shows no title, no progress
        // and does not allow back.
        val list = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4449)
        val flagSet: FlagSet
        if (list.isSupported) {
            flagSet = list.result as FlagSet
        } else {
            flagSet = FlagSet()
            flagSet.showTitle = false
            flagSet.showProgress = false
            flagSet.allowBack = false
        }
        AnnieServices.initFlavorConfig(flagSet)

        // This runs on every call, so buildWebConfig installs a new WebViewSdkVersionSetter
        // as WebViewHooks.listener each time, not just once.
        AnnieServices.updateWebConfig(buildWebConfig(h5Service))
        // Runs after buildWebConfig above has assigned WebViewHooks.listener, so the listener in
        // place at init is the one created in this call.
        WebViewHooks.init()

        // When a patch supplies the LynxContext, LynxTemplateProvider is not registered either;
        // otherwise every Lynx provider is built around the same lynxService.
        val patch2 = PatchProxy.proxy(arrayOf<Any>(lynxService), this, changeQuickRedirect, false, 4445)
        val lynxContextConfig: LynxContext
        if (patch2.isSupported) {
            lynxContextConfig = patch2.result as LynxContext
        } else {
            AnnieServices.registerService(
                LynxProviders::class.java,
                LynxTemplateProvider(lynxService)
            )
            lynxContextConfig = LynxContext()
            lynxContextConfig.listProvider = UrlResolver(lynxService)
            lynxContextConfig.initializer = NoopInitializer()
            lynxContextConfig.groupFactory = ForwardingNetworkClient(lynxService)
            lynxContextConfig.configProvider = DebugInfoProvider(lynxService)
            lynxContextConfig.fetcherProvider = LynxComponentFetcherAdapter(lynxService)
        }
        // The Lynx context is handed to LynxConfigHolder before LoadState.loadLibraries is called.
        LynxConfigHolder.initialize(lynxContextConfig)
        LoadState.loadLibraries()

        // A supported patch here skips every registration below, including the card provider
        // binding, but the prefetch step and onInitialized still run.
        val servicesPatch = PatchProxy.proxy(
            arrayOf<Any>(jsBridgeService, lynxService, h5Service),
            this,
            changeQuickRedirect,
            false,
            4462
        )
        if (!servicesPatch.isSupported) {
            // Each unpatched call registers new instances again under the same interface keys; the
            // bridge provider is the one registration that receives all three services.
            AnnieServices.registerService(
                BridgeService::class.java,
                HostJsBridgeProvider(jsBridgeService, lynxService, h5Service)
            )
            AnnieServices.registerService(
                ExtendedValidatorCallback::class.java,
                HybridParamUtil()
            )
            AnnieServices.registerService(
                UriHandler::class.java,
                RoomUriHandler()
            )
            AnnieServices.registerService(
                WebResourceHandler::class.java,
                GeckoResourceProvider()
            )
            AnnieServices.registerService(
                LynxHandler::class.java,
                LynxEventDelegate(lynxService)
            )
            AnnieServices.registerService(
                LogSink::class.java,
                HybridLogger()
            )
            AnnieServices.registerService(
                EventReporter::class.java,
                EventRouter()
            )
            AnnieServices.registerService(
                JsBridgeCallback::class.java,
                JsBridgeListener(jsBridgeService)
            )
            AnnieServices.registerService(
                ShareCallback::class.java,
                H5ShareHandler()
            )
            // This binding goes to CardServiceProxy rather than AnnieServices, placing PatchStub
            // at the top-left card position.
            CardServiceProxy.instance.bindProvider(CardPosition.TOP_LEFT, PatchStub())
            AnnieServices.registerService(
                ItemProvider::class.java,
                ServiceProvider(h5Service)
            )
            AnnieServices.registerService(
                IAnnieNetworkService::class.java,
                AnnieNetworkServiceImpl()
            )
            AnnieServices.registerService(
                EventCallback::class.java,
                JsEventForwarder(lynxService)
            )
            AnnieServices.registerService(
                UrlConfig::class.java,
                JsbSecurityConfig()
            )
        }

        // Skipped on later calls even though the other steps repeat, so changing the channel or
        // config name here has no effect after the first run.
        if (!initialized) {
            initialized = true
            val prefetchConfig = PrefetchConfig()
            prefetchConfig.channel = "live"
            prefetchConfig.configName = "live_prefetch_v2"
            PrefetchServiceProxy.setConfig(prefetchConfig)
        }
        // Called last, after every registration, and it still runs when only the Lynx or service
        // steps were patched out.
        jsBridgeService.onInitialized()
    }

    /**
     * Rebuilds the header map on every getHeaders call in a LinkedHashMap, so keys keep insertion
     * order and a later put with the same key replaces an earlier value. Room and user keys are
     * always present, with missing values sent as empty strings; tracking, lottery, gift,
     * currency, vs and activity keys depend on the state checked below.
     */
    class RoomParamsProvider : ParamsProvider {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getHeaders(): Map<String, String> {
            val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4357)
            if (patch.isSupported) {
                return patch.result as Map<String, String>
            }

            val properties = LinkedHashMap<String, String>()
            // The view model may be null, and so may the room; either way room_id, anchor_id,
            // sec_anchor_id, log_pb and request_id become empty strings instead of being left out.
            val viewModel = LiveRoomViewModel.getOrCreate()
            val currentRoom = viewModel?.getCurrentRoom()?.value
            val idStr = currentRoom?.getIdStr()
            properties.put("room_id", idStr ?: "")
            val anchorId = currentRoom?.getOwnerUserId()?.toString()
            properties.put("anchor_id", anchorId ?: "")
            val secUid = currentRoom?.getOwner()?.getSecUid()
            properties.put("sec_anchor_id", secUid ?: "")
            // The user service is used without a null check; user_id is always set, because the
            // numeric id is converted to text even when no secure id is available.
            val userService = ServiceLocator.getService(IUserService::class.java).user()
            val userId = userService.getCurrentUserId().toString()
            properties.put("user_id", userId)
            val sSecUid = userService.getCurrentUser()?.getSecUid()
            properties.put("sec_user_id", sSecUid ?: "")
            val logPb = currentRoom?.getLog_pb()
            properties.put("log_pb", logPb ?: "")
            val requestId = currentRoom?.getRequestId()
            properties.put("request_id", requestId ?: "")
            // The filter is looked up by EventParams but used only when it is a
            // DistributeSourceInfo; each of the seven keys is read as a nullable String and an
            // absent value becomes an empty string.
            val eventParams = EventTracker.getInstance().getFilter(EventParams::class.java)
            if (eventParams is DistributeSourceInfo) {
                val eventParams2 = eventParams as DistributeSourceInfo
                val enterFrom = eventParams2.params.get("enter_from") as String?
                properties.put("enter_from", enterFrom ?: "")
                val source = eventParams2.params.get("source") as String?
                properties.put("source", source ?: "")
                val actionType = eventParams2.params.get("action_type") as String?
                properties.put("action_type", actionType ?: "")
                val videoId = eventParams2.params.get("video_id") as String?
                properties.put("video_id", videoId ?: "")
                val gdLabel = eventParams2.params.get("gd_label") as String?
                properties.put("gd_label", gdLabel ?: "")
                val enterFromMerge = eventParams2.params.get("enter_from_merge") as String?
                properties.put("enter_from_merge", enterFromMerge ?: "")
                val enterMethod = eventParams2.params.get("enter_method") as String?
                properties.put("enter_method", enterMethod ?: "")
            }
            // lottery_id is added only when the Room filter is a RoomMessageState, again with an
            // empty string for a missing value.
            val data = EventTracker.getInstance().getFilter(Room::class.java)
            if (data is RoomMessageState) {
                val lotteryId = data.params.get("lottery_id") as String?
                properties.put("lottery_id", lotteryId ?: "")
            }
            // Both flags are encoded as "1" or "0" and are sent only while a current room exists.
            if (currentRoom != null) {
                properties.put("allow_gift", if (currentRoom.allowGift()) "1" else "0")
                properties.put("allow_exchange", if (ExchangeHelper.shouldShowExchangeBanner()) "1" else "0")
            }
            LocalTestUtils.isLocalTest2()
            val rechargeService = ServiceLocator.getService(
                IRechargeService::class.java
            )
            // The wallet setting map supplies the three currency labels; any missing key gives an
            // empty string rather than dropping the header.
            val hostWalletSetting = rechargeService.getHostWalletSetting()
            properties.put("currency_name", (hostWalletSetting)["vcd_coin_mark"] ?: "")
            properties.put("short_currency_name", (hostWalletSetting)["vcd_short_coin_mark"] ?: "")
            properties.put("point_name", (hostWalletSetting)["vcd_point_mark"] ?: "")
            // The vs keys need both a view model and a merged room; vs_is_merge is set before
            // getVsParams is merged, so a vs_is_merge or vs_screen_type entry in that map replaces
            // them.
            if (viewModel != null && currentRoom != null && currentRoom.isMergeValvoDor()) {
                properties.put("vs_is_merge", "1")
                val screenType = if (viewModel.isPortraitInteraction2.value as Boolean) "portrait" else "landscape"
                properties.put("vs_screen_type", screenType)
                properties.putAll(HybridParamUtil2.getVsParams())
            }
            // Activity context entries are copied last, so any key they share with the headers
            // above, such as room_id, takes the activity value.
            val instance = LiveRoomViewModel.getOrCreate()
            instance?.getLiveActivityContext()?.value?.let { liveActivityContext ->
                for ((key, value) in liveActivityContext) {
                    properties.put(key, value)
                }
            }
            return properties
        }
    }

    /**
     * Computes the extras map anew on each call; it holds at most one entry,
     * height_behind_player_widget, as an Int pixel difference.
     */
    class PlayerParamsProvider : ExtrasProvider {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getExtras(): Map<String, Any> {
            val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4358)
            if (patch.isSupported) {
                return patch.result as Map<String, Any>
            }

            val partitionMap = LinkedHashMap<String, Any>()
            // A height is reported only where the pad layout is off. Otherwise the
            // map is empty.
            if (!LiveFeatureFlags.isPadLayoutEnabled()) {
                val viewModel = LiveRoomViewModel.getOrCreate()
                val rectProvider = viewModel?.getRoomUISizeGetter()?.value
                val rect = rectProvider?.getEndRect()
                val rect2 = rectProvider?.getStartRect()
                if (rect != null && rect2 != null) {
                    // Start rect bottom minus end rect bottom; for example start bottom 2000 and
                    // end bottom 800 gives 1200, which is added only if it exceeds the screen's
                    // short side, so with a short side of 1080 the map gets 1200 and with 1440 it
                    // stays empty.
                    val difference = rect2.bottom - rect.bottom
                    if (difference > ScreenUtil.getScreenShortSide()) {
                        partitionMap.put("height_behind_player_widget", difference)
                    }
                }
            }
            return partitionMap
        }
    }

    /**
     * A new instance is installed as the WebViewHooks listener each time buildWebConfig runs.
     */
    class WebViewSdkVersionSetter : WebViewHooks.WebViewReadyListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Tags every WebView that becomes ready with a webcast_sdk_version page extra through the
         * legacy monitor, using the same constant string as the compat user agent.
         */
        override fun onWebViewReady(webView: WebView) {
            val patch =
                PatchProxy.proxy(arrayOf<Any>(webView), this, changeQuickRedirect, false, 4370)
            if (patch.isSupported) {
                return
            }

            LegacyWebViewMonitorHelper.instance.onPageExtra(
                webView,
                "webcast_sdk_version",
                Integer.valueOf(2380).toString()
            )
        }
    }

    /**
     * Receives download requests from the web container and forwards them to the host app's
     * IHostAction.
     */
    class WebDownloadListener(val webViewHost: WebViewHost) :
        PageOpener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun openUrl(
            activity: Activity,
            webView: WebView?,
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimeType: String?,
            contentLength: Long
        ) {
            val patch = PatchProxy.proxy(
                arrayOf<Any?>(
                    activity,
                    webView,
                    url,
                    userAgent,
                    contentDisposition,
                    mimeType,
                    java.lang.Long.valueOf(contentLength)
                ),
                this,
                changeQuickRedirect,
                false,
                4369
            )
            if (patch.isSupported) {
                return
            }

            // A null URL is dropped without reaching the host, and no error is reported.
            if (url != null) {
                val host = ServiceLocator.getService(IHostAction::class.java)
                // Computed for each download and passed along as the last argument, so the host
                // can tell whether webViewHost supports this URL.
                val supportedUrl = webViewHost.isSupportedUrl(url)
                host.webViewDownload(
                    activity,
                    webView,
                    url,
                    userAgent,
                    contentDisposition,
                    mimeType,
                    contentLength,
                    supportedUrl
                )
            }
        }
    }
}

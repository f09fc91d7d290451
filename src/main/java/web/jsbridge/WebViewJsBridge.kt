/*
 * Supplies a web container with its JavaScript bridge setup. getBridgeInfo sorts handlers from the
 * context's IBridgeMethodProvider into the public and protected name lists of JsBridgeNames, and
 * configureWebView prepares each WebView. Both read their inputs from the BridgeContext given to
 * the constructor. configureWebView also pulls values from RifleSettingManager, the host context's
 * preload settings and HostContextHolder.
 */
package web.jsbridge

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.ViewCompat
import app.rifle.util.RifleLogger
import app.rifle.util.SchemeHelper
import app.rifle.util.SharedPathHolder
import g.a.r.b.e.h.g.TypedParams
import com.bytedance.common.util.HoneyCombV11Compat
import com.bytedance.common.util.JellyBeanMR1V17Compat
import com.bytedance.common.util.LollipopV21Compat
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import kit.process.HostContext
import kit.process.bridge.BridgeHandler
import kit.core.bridge.model.BridgeContext
import rifle.bundle.settings.preload.PreloadSettings
import rifle.base.runtime.HostContextHolder
import rifle.settings.RifleSettingManager
import rifle.bridge.host.RifleGlobals
import webcore.bridge.provider.AbstractBridgeProvider
import webcore.bridge.provider.BridgeInfo
import webcore.bridge.spec.BridgeSpec
import java.util.Locale

class WebViewJsBridge(
    private val providerFactory: BridgeContext
) : AbstractBridgeProvider()
{
    /**
     * Ignores its argument and returns a new PreloadSettings. configureWebView casts the host
     * context's typedParams to this type to read the long-click and media-gesture flags, and
     * defaults both to true when the cast fails.
     */
    override fun getResourceProvider(providerFactory: BridgeContext): TypedParams
    {
        return PreloadSettings()
    }

    /**
     * Handlers marked PUBLIC go to the first list and PROTECT to the second; other visibilities
     * are dropped. A missing provider or an empty handler list gives two empty lists.
     */
    override fun getBridgeInfo(): BridgeSpec
    {
        val members = ArrayList<String>()
        val listOf = ArrayList<String>()
        var bridges: List<BridgeHandler>? = getBridgeHandlers()
        if (bridges != null)
        {
            if (bridges.isEmpty())
            {
                bridges = null
            }
            if (bridges != null)
            {
                for (next in bridges)
                {
                    if (next.visibility == BridgeHandler.Visibility.PUBLIC)
                    {
                        members.add(next.name)
                    } else if (next.visibility == BridgeHandler.Visibility.PROTECT)
                    {
                        listOf.add(next.name)
                    }
                }
            }
        }
        return JsBridgeNames(members, listOf)
    }

    private fun getBridgeHandlers(): List<BridgeHandler>?
    {
        // Null when the context has no IBridgeMethodProvider; otherwise the provider creates
        // handlers for this same context.
        return (providerFactory.get(IBridgeMethodProvider::class.java) ?: return null)
            .createBridges(providerFactory)
    }

    override fun configureWebView(settings: WebSettings, webView: WebView)
    {
        super.configureWebView(settings, webView)
        // Applies the per-WebView settings only when a context and settings are available
        run {
            // Each return@run abandons only the rest of this block, so the cache mode, focus,
            // scrollbar and cookie steps after it still run.
            val context = providerFactory.get(Context::class.java) ?: return@run
            val hostContext = providerFactory.get(HostContext::class.java)
            val resourceProvider = hostContext?.typedParams as? PreloadSettings
            val config = WebSettingsConfig(context, null)
            // Every flag falls back to true when its source is absent; for example, a missing
            // global webSettings keeps hardware acceleration on.
            config.hardwareAcceleration = RifleSettingManager.instance.webSettings?.hardwareAcceleration
                ?: true
            config.enableLongClick = resourceProvider?.enableLongClick?.value
                ?: true
            config.mediaPlaybackRequiresUserGesture = resourceProvider?.mediaPlaybackRequiresUserGesture?.value
                ?: true
            if (config.webViewRef.get() == null) return@run
            val webSettings = webView.settings ?: return@run
            try
            {
                // Each guarded setter keeps a failure from skipping the remaining settings.
                webSettings.javaScriptEnabled = config.javaScriptEnabled
            } catch (t: Throwable)
            {
                RifleLogger.logError("SSWebSettings",
                    "setJavaScriptEnabled failed",
                    t
                )
            }
            try
            {
                // With zoom on, built-in zoom is enabled and the compat helper is asked to turn
                // off the display zoom control.
                if (config.supportZoom)
                {
                    webSettings.setSupportZoom(true)
                    webSettings.builtInZoomControls = true
                    HoneyCombV11Compat.setDisplayZoomControl(webSettings, false)
                } else
                {
                    webSettings.setSupportZoom(false)
                }
            } catch (t: Throwable)
            {
            }
            webSettings.setTextZoom(100)
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = config.useWideViewPort
            webSettings.domStorageEnabled = config.domStorageEnabled
            // File access needs both the global setting and the config to allow it, and a missing
            // global setting counts as false.
            webSettings.allowFileAccess =
                RifleSettingManager.instance.webSettings?.allowFileAccess == true && config.allowFileAccess
            webSettings.blockNetworkImage = !config.blockNetworkImage
            // Changes the layer type only when hardware acceleration is off, and any failure is
            // ignored.
            if (!config.hardwareAcceleration) {
                try
                {
                    ViewCompat.setLayerType(webView, 1, null)
                } catch (t: Throwable)
                {
                }
            }
            JellyBeanMR1V17Compat.setMediaPlaybackRequiresUserGesture(webView.settings, config.mediaPlaybackRequiresUserGesture)
            // Disabling removes the listener as well as long-clickability. Enabling installs the
            // shared LongClickImageHandler, which consumes presses on http images.
            if (!config.enableLongClick)
            {
                webView.setOnLongClickListener(null)
                webView.isLongClickable = false
            } else
            {
                webView.isLongClickable = true
                webView.setOnLongClickListener(LongClickImageHandler.instance)
            }

            var userAgent: String?
            val ctx = webView.context
            val infoProvider = HostContextHolder.hostContextDepend
            SystemClock.uptimeMillis()
            // The agent is resolved in this order: the WebView's own agent, then the cached one,
            // then the platform default, which is also cached for later WebViews.
            userAgent = webView.settings?.userAgentString
            if (!StringUtils.isEmpty(userAgent)) {
                SharedPathHolder.path = userAgent //  缓存 Webview 默认 UA
            } else if (!StringUtils.isEmpty(SharedPathHolder.path)) {
                userAgent = SharedPathHolder.path
            } else {
                SharedPathHolder.path = JellyBeanMR1V17Compat.getWebViewDefaultUserAgent(ctx)
                userAgent = SharedPathHolder.path
            }
            SystemClock.uptimeMillis()

            val baseUserAgent: String = userAgent ?: ""
            val locale = Locale.getDefault()
            val byteLocale = " ByteLocale/" + locale.toLanguageTag()
            // Appends app, network, channel, version, locale, region and skin tokens to the base
            // agent; for example, a network type reported as wifi becomes NetType/WIFI. Without a
            // host context depend, fixed placeholders such as rifle_0 and NetType/UNKNOWN are
            // used, with empty values.
            val userAgent2 :String? = if (infoProvider != null) {
                val networkType = NetworkUtils.getNetworkAccessType(infoProvider.getApplication().applicationContext)
                    .uppercase(Locale.getDefault())
                "$baseUserAgent rifle_${infoProvider.getVersionCode()} JsSdk/1.0 NetType/$networkType Channel/${infoProvider.getChannel()} AppName/${infoProvider.getAppName()} app_version/${infoProvider.getVersionName()}$byteLocale Region/${infoProvider.getRegion()} AppSkin/${infoProvider.getSkinType()} AppTheme/${infoProvider.getSkinName()}"
            } else "$baseUserAgent rifle_0 JsSdk/1.0 NetType/UNKNOWN Channel/ AppName/ app_version/1.0.0$byteLocale Region/ AppSkin/ AppTheme/"

            if (!StringUtils.isEmpty(userAgent2)) {
                webView.settings.userAgentString = userAgent2
            }

            var debugMode = false
            if (infoProvider != null) {
                debugMode = infoProvider.isDebuggable()
            }

            // Turns on content debugging for every WebView in the process when the host is
            // debuggable; nothing here turns it back off.
            if(debugMode) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            // Mixed http and https content uses compatibility mode, and third-party cookies are
            // accepted for this WebView.
            LollipopV21Compat.setMixedContentMode(webView.settings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            LollipopV21Compat.setAcceptThirdPartyCookies(webView, true)
        }

        val uri = providerFactory.get(Uri::class.java)
        val decode = Uri.decode(uri?.toString())

        // 根据配置和链接决定 webview cache 模式
        var cacheUrls: List<String>? = null
        // Only the read of the cacheUrls reference happens under the manager's lock.
        synchronized(RifleSettingManager.instance) {
            cacheUrls = RifleSettingManager.instance.settings.bulletSettings?.oldWebSettings?.cacheUrls
        }
        var cacheMethod = WebSettings.LOAD_DEFAULT
        // Any configured fragment found in the decoded page URI disables caching. For example,
        // with cacheUrls ["/promo/"] a page whose path contains /promo/ gets LOAD_NO_CACHE, while
        // a null list keeps LOAD_DEFAULT.
        if (cacheUrls?.any { decode?.contains(it) == true } == true) {
            cacheMethod = WebSettings.LOAD_NO_CACHE
        }
        settings.cacheMode = cacheMethod

        webView.setFocusableInTouchMode(true)
        webView.setScrollBarStyle(0)

        // Cookie acceptance is set on the process-wide CookieManager, so it applies beyond this
        // WebView.
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true)
    }

    /**
     * Bridge description returned by getBridgeInfo, holding the lists filled there. Its permission
     * and host answers come from the installed offline depend, and are null when none is set.
     */
    class JsBridgeNames(
        private val publicMethodNames: MutableList<String>,
        private val protectedMethodNames: MutableList<String>
    ) : BridgeInfo()
    {
        override fun getName(): String
        {
            return "ToutiaoJSBridge"
        }

        override fun getPublicMethodNames(): List<String>
        {
            // Appends four fixed names to the collected public list and returns that same mutable
            // list; getProtectedMethodNames does likewise with three names.
            publicMethodNames.add("appInfo")
            publicMethodNames.add("close")
            publicMethodNames.add("showToast")
            publicMethodNames.add("adInfo")
            return publicMethodNames
        }

        override fun getProtectedMethodNames(): List<String>
        {
            protectedMethodNames.add("isAppInstall")
            protectedMethodNames.add("openBrowser")
            protectedMethodNames.add("fetch")
            return protectedMethodNames
        }

        override fun disableAllPermissionCheck(): Boolean?
        {
            return RifleGlobals.offlineDepend?.disableAllPermissionCheck()
        }

        override val trustedHosts: List<String>?
            get() = RifleGlobals.offlineDepend?.getTrustedHosts(SchemeHelper.getHosts())

        override val isDebuggable: Boolean?
            get() = HostContextHolder.hostContextDepend?.isDebuggable()

        override val safeHostList: List<String>?
            get() = RifleGlobals.offlineDepend?.getSafeHosts(SchemeHelper.getHosts(), true)
    }
}

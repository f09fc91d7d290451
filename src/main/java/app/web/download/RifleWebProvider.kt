package app.web.download

import android.content.Context
import app.rifle.web.event.ContainerLauncher
import app.container.bridge.BridgeContext
import app.container.webkit.WebKitDelegatesProvider
import app.container.webkit.WebKitGlobalSettingsProvider
import app.container.webkit.WebKitSettingsProvider
import app.container.host.WebContainerHost
import app.platform.data.PlatformHandler
import web.jsbridge.WebKitUrlHook

/**
 * Only the three WebKit providers may return null; the root container delegate, platform processor
 * and URL hook must be non-null.
 */
interface RifleWebProvider {
    fun getWebRootContainerDelegate(parent: WebContainerHost): ContainerLauncher

    /**
     * 获取WebKitGlobalSettings的Provider，用于获取全局默认设置
     */
    fun getWebKitGlobalSettingsProvider(bridgeContext: BridgeContext): WebKitGlobalSettingsProvider?

    /**
     * 获取WebKitSettings的Provider，用于设置各个WebView的setting
     */
    fun getWebKitSettingsProvider(bridgeContext: BridgeContext): WebKitSettingsProvider?

    /**
     * 获取WebKitDelegates的Provider
     */
    fun getWebKitDelegatesProvider(bridgeContext: BridgeContext): WebKitDelegatesProvider?

    fun getPlatformDataProcessor(): PlatformHandler

    /**
     * appContext may be null, so the hook must be buildable without a context.
     */
    fun getWebKitUrlHook(appContext: Context?): WebKitUrlHook

    /**
     * Receives the DownloadInterceptor implementation for this provider.
     */
    fun setDepend(interceptor: DownloadInterceptor)
}

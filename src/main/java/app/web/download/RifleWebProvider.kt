/*
 * Declares what an implementation supplies to the web layer: optional providers of global and
 * per-WebView WebKit settings and of delegates, each built from a BridgeContext, plus a platform
 * handler, a URL hook and a DownloadInterceptor dependency.
 */
package app.web.download

import android.content.Context
import app.rifle.web.event.ContainerLauncher
import kit.core.bridge.model.BridgeContext
import bullet.kit.web.WebKitDelegatesProvider
import bullet.kit.web.WebKitGlobalSettingsProvider
import bullet.kit.web.WebKitSettingsProvider
import webkit.container.CastStateObserver
import app.bridge.service.PlatformHandler
import web.jsbridge.WebKitUrlHook

interface RifleWebProvider {
    /**
     * The result is nullable, so callers must cope with there being no root container delegate for
     * the given parent.
     */
    fun getWebRootContainerDelegate(parent: CastStateObserver): ContainerLauncher?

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

    fun getWebKitUrlHook(appContext: Context?): WebKitUrlHook

    fun setDepend(interceptor: DownloadInterceptor)
}

/*
 * Supplies the web layer's helpers: a platform data processor, settings and delegate providers
 * built from a BridgeContext, a URL hook built from a Context, and a stored download dependency.
 * Every method first asks PatchProxy whether a Robust patch set on changeQuickRedirect handles the
 * call; if so, the patch's result is used, otherwise the built-in default runs. depend lives in
 * the companion object, so all instances share one value, written only through setDepend.
 */
package com.bytedance.ies.android.rifle

import android.content.Context

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import bullet.rifle.init.XBridgeProviderFactory
import hybrid.kit.rifle.api.core.init.web.WebKitDelegatesProvider
import hybrid.kit.rifle.api.core.init.web.WebKitSettingsProvider
import hybrid.kit.rifle.api.core.init.web.WebKitUrlHook
import app.web.download.RifleWebProvider
import app.web.download.DownloadInterceptor as RifleWebDepend
import app.rifle.web.event.ContainerLauncher
import webkit.container.CastStateObserver
import kit.core.bridge.model.BridgeContext
import hybrid.kit.rifle.platform.data.processor.PlatformDataProcessor

@Keep
class RifleWebImplProvider : RifleWebProvider {
    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Null until setDepend runs; reads may return a patched value instead of the field.
         */
        var depend: RifleWebDepend? = null
            get() {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 104760)
                return if (patchRedirect.isSupported)
                    patchRedirect.result as RifleWebDepend?
                else
                    field
            }
            /**
             * The private setter keeps writes inside this class, so callers replace the value
             * through setDepend.
             */
            private set
    }

    override fun setDepend(newDepend: RifleWebDepend) {
        // A patch that handles the call has done the work, so returning early skips the default
        // assignment.
        if (PatchProxy.proxy(arrayOf<Any?>(newDepend), this, changeQuickRedirect, false, 104767).isSupported) {
            return
        }
        // Each call overwrites the previous dependency for every instance.
        depend = newDepend
    }

    override fun getPlatformDataProcessor(): PlatformDataProcessor {
        // Unpatched, a new PlatformDataProcessor is built on every call; nothing is cached.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 104765)
        return if (patchRedirect.isSupported) patchRedirect.result as PlatformDataProcessor
        else PlatformDataProcessor()
    }

    override fun getWebKitGlobalSettingsProvider(providerFactory: BridgeContext): XBridgeProviderFactory {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(providerFactory), this, changeQuickRedirect, false, 104762)
        return if (patchRedirect.isSupported)
            patchRedirect.result as XBridgeProviderFactory
        else
            XBridgeProviderFactory(providerFactory)
    }

    override fun getWebKitDelegatesProvider(providerFactory: BridgeContext): WebKitDelegatesProvider {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(providerFactory), this, changeQuickRedirect, false, 104763)
        return if (patchRedirect.isSupported)
            patchRedirect.result as WebKitDelegatesProvider
        else
            WebKitDelegatesProvider(providerFactory)
    }

    override fun getWebKitSettingsProvider(providerFactory: BridgeContext): WebKitSettingsProvider {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(providerFactory), this, changeQuickRedirect, false, 104766)
        return if (patchRedirect.isSupported)
            patchRedirect.result as WebKitSettingsProvider
        else
            WebKitSettingsProvider(providerFactory)
    }

    /**
     * A null context is accepted and passed unchanged to WebKitUrlHook.
     */
    override fun getWebKitUrlHook(context: Context?): WebKitUrlHook {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 104764)
        return if (patchRedirect.isSupported) patchRedirect.result as WebKitUrlHook
        else WebKitUrlHook(context)
    }

    /**
     * Unpatched, no delegate is supplied, so callers must handle null.
     */
    override fun getWebRootContainerDelegate(rootContainer: CastStateObserver): ContainerLauncher? {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(rootContainer), this, changeQuickRedirect, false, 104761)
        return if (patchRedirect.isSupported) patchRedirect.result as ContainerLauncher?
        else null
    }
}

/*
 * Startup task with order 6 that picks a resource provider from a config switch and hands it to
 * the interact-source service and to OfflineResources. It then starts browser prefetch. run calls
 * initGeckoClient, which calls initInstance, so the provider is installed before
 * IBrowserService.initPrefetch is called.
 */
package com.bytedance.android.livesdk.init

import androidx.annotation.Keep
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractSourceManager
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import live.sdk.common.base.core.task.Task
import live.sdk.common.base.core.task.TaskOrder
import app.core.ServiceLocator
import g.a.a.a.analytics.LiveGeckoClientImpl
import g.a.a.a.analytics.OfflineResources
import g.a.a.a.analytics.OfflineStorage
import g.a.a.a.analytics.ResourceProvider

@Keep
@TaskOrder(6)
class GeckoInitTask : Task() {
    private fun initInstance(): ResourceProvider {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67185
        )
        if (proxy.isSupported) {
            return proxy.result as ResourceProvider
        }
        // When LIVE_GECKO_ENABLE is true, the LiveGeckoClientImpl instance is used. When it is
        // false, ResourceProvider.DefaultResourceProvider is used instead, read fresh on each
        // call.
        val instance: ResourceProvider = if (LiveConfigSettingKeys.LIVE_GECKO_ENABLE.value) {
            LiveGeckoClientImpl.getInstance()
        } else {
            ResourceProvider.DefaultResourceProvider
        }
        // A missing service makes ?. skip its setter silently. An Exception from either setter is
        // caught and only logged, so the provider is still returned and installed by
        // initGeckoClient.
        try {
            ServiceLocator.getService(IInteractSourceManager::class.java)?.setGeckoClient(instance)
            ServiceLocator.getService(IInteractSourceManager::class.java)?.setTC21GeckoClient(OfflineStorage())
        } catch (e: Exception) {
            LogUtils.info(TAG, "setGeckoClient fail")
        }
        LogUtils.info(TAG, "initInstance")
        return instance
    }

    fun initGeckoClient() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67186).isSupported) {
            return
        }
        // initInstance runs first, and its provider is then passed to OfflineResources together
        // with GeckoRequestInterceptor as the request handler.
        OfflineResources
            .setClientWithHandler(initInstance(), GeckoRequestInterceptor)
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 67184).isSupported) {
            return
        }
        initGeckoClient()
        ServiceLocator.getService(IBrowserService::class.java).initPrefetch()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "GeckoInitTask"
    }
}

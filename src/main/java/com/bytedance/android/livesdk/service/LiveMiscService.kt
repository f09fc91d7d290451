/*
 * Bundles assorted live-room helpers in one class. Most methods first pass their arguments, the
 * instance, the shared changeQuickRedirect and a fixed method number to PatchProxy.proxy, and
 * return the proxy's result when it reports isSupported. Otherwise they fall through to a default:
 * the service locator, the Gecko client, plugin properties, feature flags, the monitor reporter or
 * the resolution helper. The three holder getters skip the proxy and return singleton objects
 * directly. The redirect is one static field, so every instance reads the same value on each
 * proxied call.
 */
package com.bytedance.android.livesdk.service

import android.content.Context
import androidx.annotation.Keep
import app.live.room3.OrientationController
import live.util.ConfigMarker
import live.util.DisposableMarker
import live.util.ObserverMarker
import app.sdk.live.base.core.image.network.ImageRequestLoader
import live.preload.interaction.InteractionPatchHolder
import app.monitor.MonitorReporter
import app.live.player.battle.BattleContract
import app.core.ServiceLocator
import g.a.a.n.a.report.ReportOptions2
import app.events.EventBusApi
import app.live.bus.RxBus
import g.a.a.a.analytics.LiveGeckoClientImpl
import app.ui.util.LiveRoomLogHolder
import app.ui.util.LogSettingsProvider
import app.sdk.live.room.helper.VBootHelperHolder
import app.live.feature.LiveFeatureFlags
import app.live.resolution.AudienceResolution
import app.prefs.PluginProperty
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.Resolution
import org.json.JSONObject

@Keep
open class LiveMiscService : OrientationController {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun createLiveSeiHelper(onBattleListener: BattleContract.BattleListener?, battleErrorHandler: BattleContract.BattleErrorHandler?, battleTag: BattleContract.BattleTag?, seiObserver: BattleContract.BattleObserver?): BattleContract? {
        // The four arguments go to the proxy in declaration order.
        val proxy = PatchProxy.proxy(
                arrayOf(
                        onBattleListener,
                        battleErrorHandler,
                        battleTag,
                        seiObserver
                ), this, changeQuickRedirect, false, 84868
        )
        return if (proxy.isSupported) {
            // If the proxy does not handle the call, IInteractService is looked up; when no
            // service is registered, the safe call yields null instead of a helper.
            proxy.result as BattleContract?
        } else ServiceLocator.getService(IInteractService::class.java)?.createLiveSeiHelper(onBattleListener, battleErrorHandler, battleTag, seiObserver)
    }

    fun getChannelPath(channel: String): String {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(channel),
                this,
                changeQuickRedirect,
                false,
                84872
        )
        return if (proxy.isSupported) {
            // Otherwise the Gecko client singleton resolves the path for the channel.
            proxy.result as String
        } else LiveGeckoClientImpl.getInstance().getChannelPath(channel)
    }

    fun getClassLoadOptHelper(): ObserverMarker? {
        // No proxy check here: the LogSettingsProvider object itself is returned.
        return LogSettingsProvider
    }

    fun getCurrentUserId(): Long {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84869)
        return if (proxy.isSupported) {
            // The fallback asks IUserService for the current user; this lookup uses no safe call,
            // unlike createLiveSeiHelper.
            proxy.result as Long
        } else ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
    }

    fun <T : Any> getLiveProperties(key: String, defaultValue: T): T? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), this, changeQuickRedirect, false, 84861)
        return if (proxy.isSupported) {
            // The cast to T is unchecked, so a proxy result of another type fails only where the
            // caller uses it. In the fallback, a null read returns defaultValue; for example, a
            // null read with default 5 returns 5.
            proxy.result as T
        } else PluginProperty<T>(key, defaultValue).get()
                ?: defaultValue
    }

    fun getLogObserver(): ReportOptions2 {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84863)
        if (proxy.isSupported) {
            return proxy.result as ReportOptions2
        }

        // A second, static lookup runs with no receiver and with InteractionPatchHolder's
        // redirect; only if that also declines is a new ReportOptions2(true) built.
        val proxy2 = PatchProxy.proxy(arrayOf(), null, InteractionPatchHolder.changeQuickRedirect, true, 8912)
        return if (proxy2.isSupported) proxy2.result as ReportOptions2 else ReportOptions2(true)

    }

    fun getOriginalResolutionName(isOrigin: Boolean, quality: String?): String {
        // The boolean is passed to the proxy as a byte, 1 for true and 0 for false.
        val proxy = PatchProxy.proxy(arrayOf<Any?>((if (isOrigin) 1 else 0).toByte(), quality), this, changeQuickRedirect, false, 84864)
        return if (proxy.isSupported) {
            proxy.result as String
        } else AudienceResolution.getResolutionKey(isOrigin, quality!!)
    }

    fun getRxBus(): EventBusApi {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84867)
        return if (proxy.isSupported) {
            proxy.result as EventBusApi
        } else RxBus.getInstance()
    }

    fun getStatusBarAdapterHelper(): DisposableMarker? {
        // Returns the LiveRoomLogHolder object directly, without consulting the proxy.
        return LiveRoomLogHolder
    }

    override fun isPadABOn(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84858)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Whenever no patch handles the call, the method returns the feature flag's value.
        return LiveFeatureFlags.isRadicalLandscapeVideoLayoutApplied()
    }

    fun isPadInVSFullScreen(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84870)
        return if (proxy.isSupported) {
            // Without a proxy result, the value comes from the feature flag.
            proxy.result as Boolean
        } else LiveFeatureFlags.isPadInVSFullScreen()
    }

    fun monitorImageNetwork(builder: Any) {
        val proxy = PatchProxy.proxy(arrayOf(builder), this, changeQuickRedirect, false, 84873)
        if (proxy.isSupported) {
            return
        }
        try {
            // builder must be an ImageRequestBuilder; any other type throws ClassCastException,
            // which the catch below absorbs together with loader failures.
            ImageRequestLoader().load(builder as com.facebook.imagepipeline.request.ImageRequestBuilder)
        } catch (ex: Exception) {
            // Monitoring failures are ignored.
        }
    }

    fun monitorStatus(serviceName: String, status: Int, category: Map<String, Any?>?) {
        val proxy = PatchProxy.proxy(arrayOf(serviceName, status, category), this, changeQuickRedirect, false, 84860)
        if (proxy.isSupported) {
            return
        }
        // Forwards to the Map overload of MonitorReporter.report; the JSONObject overload of
        // monitorStatus below does the same for JSON payloads.
        MonitorReporter.report(serviceName, status, category)
    }

    fun monitorStatusWithDuration(serviceName: String, status: Int, duration: Long, category: Map<String, Any?>?) {
        val proxy = PatchProxy.proxy(arrayOf(serviceName, status, duration, category), this, changeQuickRedirect, false, 84859)
        if (proxy.isSupported) {
            return
        }
        // Same as monitorStatus, but it also passes duration to the reporter.
        MonitorReporter.report(serviceName, status, duration, category)
    }

    fun <T : Any> setLiveProperties(key: String, defaultValue: T) {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(key, defaultValue),
                this,
                changeQuickRedirect,
                false,
                84857
        )
        if (proxy.isSupported) {
            return
        }
        // When the proxy does not handle the call, a PluginProperty is built for key and written
        // through set.
        PluginProperty<T>(key, defaultValue).set(defaultValue)
    }

    override fun setAutoOrientationChange(videoContext: VideoContext?, enable: Boolean) {
        val proxy = PatchProxy.proxy(arrayOf(videoContext, (if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 84871)
        if (proxy.isSupported) {
            return
        }
    }

    fun monitorStatus(serviceName: String, status: Int, category: JSONObject?) {
        val proxy = PatchProxy.proxy(arrayOf(serviceName, status, category), this, changeQuickRedirect, false, 84862)
        if (proxy.isSupported) {
            return
        }
        // This overload takes a JSONObject and reaches the matching JSONObject reporter overload.
        MonitorReporter.report(serviceName, status, category)
    }

    fun monitorStatusWithDuration(serviceName: String, status: Int, duration: Long, extra: JSONObject?) {
        val proxy = PatchProxy.proxy(arrayOf(serviceName, status, duration, extra), this, changeQuickRedirect, false, 84866)
        if (proxy.isSupported) {
            return
        }
        // JSONObject counterpart of the Map-based monitorStatusWithDuration above.
        MonitorReporter.report(serviceName, status, duration, extra)
    }

    fun getVBootHelper(): ConfigMarker? {
        // Returns VBootHelperHolder directly, with no proxy check.
        return VBootHelperHolder
    }

    fun getVideoDefaultResolution(video: Array<Resolution>?, sp: Context?): Resolution {
        val proxy = PatchProxy.proxy(arrayOf(video, sp), this, changeQuickRedirect, false, 84865)

        return if (proxy.isSupported) {
            proxy.result as Resolution
        } else AudienceResolution.pickDefaultResolution(video, sp)
    }


}

/*
 * Activates a DNS and IP-settings optimizer for live playback and works out per-network start-play
 * buffer ranges for the player. A service factory supplies a single shared instance. setActive
 * checks host switches, then runs startDnsOptimization either at once or later on the main thread.
 * That method configures LiveSdk with an HTTP client that sends a request-tag header, shares a
 * setting provider with PlayerParamConfig and fills its buffer levels, registers a connectivity
 * receiver, and finally asks the IP settings manager to fetch. Each overridden or public method
 * first offers its call to a Robust PatchProxy hook, and a supported result replaces the body.
 */
package live.dns

import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.bytedance.sysoptimizer.ReceiverRegisterLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.IOException
import app.logging.LogUtils
import app.settings.util.SettingsStore
import live.base.dns.DnsOptimizer
import app.live.base.model.NameValuePair
import app.core.ServiceManager
import live.base.network.quality.NetworkQualityHelper
import live.base.service.LiveServiceRegistry
import app.live.listeners.ActionHandlerHub
import app.live.listeners.ServiceRegistry
import live.sdk.TTLiveSDK
import live.sdk.net.HttpClient
import live.sdk.net.LiveSdk
import live.sdk.net.LiveConfig
import liveplayer.net.PlayerNetworkMonitor
import liveplayer.net.SettingProvider
import liveplayer.net.config.PlayerParamConfig
import netlib.tag.NetworkTagContextProvider
import sdk.common.BaseSdkErrorHandler

/**
 * The constructor is private, so instances come only from DnsOptimizerFactory, which registers the
 * one it builds as a singleton.
 */
class DnsOptimizerImpl private constructor() : DnsOptimizer {
    /**
     * Holds the monitor given to setListener and returned by getCallback; it stays null until
     * startDnsOptimization registers its monitor.
     */
    @JvmField
    var dnsManager: PlayerNetworkMonitor? = null

    init {
        // The live service registry is initialised when the instance is built, before any
        // optimizer method can run.
        LiveServiceRegistry.getInstance().init()
    }

    /**
     * Does nothing, so the monitor and the connectivity receiver registered by
     * startDnsOptimization stay in place.
     */
    override fun unActive() {
    }

    override fun setActive(active: Boolean) {
        // If a patch handles this call, the rest of the method is skipped.
        if (PatchProxy.proxy(arrayOf<Any>((if (active) 1 else 0).toByte()), this, changeQuickRedirect, false, 57125).isSupported) {
            return
        }
        try {
            // A false result stops activation, while an exception from the check is only printed
            // and activation goes on.
            if (!BaseSdkErrorHandler.isEnabled(ServiceManager.getService(IHostContext::class.java).context())) {
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val settingValue = LiveSettingKeys.DNS_OPT_METHOD.value
        // Only the exact setting value 1 turns the optimizer on; null or any other number leaves
        // it off.
        if (settingValue != null && settingValue == 1) {
            TTLiveSDK.hostService().config().appConfig()
            // startDnsOptimization registers its monitor through this same hub lookup, so once it
            // has run this check finds a callback and does not start a second optimization.
            if (ActionHandlerHub.getInstance().getDnsOptimizer()?.getCallback() == null) {
                val delayTime = ServiceManager.getService(IHostApp::class.java).getDelayTimeDirect("video_live_qos_v2_ipSettings")
                // A zero delay runs the start synchronously. A null delay still goes through the
                // main handler with 0 ms, so the start happens on a later main-loop pass. Any
                // other value waits that many milliseconds.
                if (delayTime == null || delayTime != 0L) {
                    mainHandler.postDelayed({
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57120).isSupported) {
                            return@postDelayed
                        }
                        startDnsOptimization()
                    }, delayTime ?: 0L)
                } else {
                    startDnsOptimization()
                }
            }
        }
    }

    override fun setListener(listener: PlayerNetworkMonitor?) {
        dnsManager = listener
    }

    override fun getCallback(): PlayerNetworkMonitor? {
        return dnsManager
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The order matters: LiveSdk is configured with the HTTP client before the monitor is
     * registered and the receiver is added, and the IP settings fetch comes last.
     */
    fun startDnsOptimization() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57124).isSupported) {
            return
        }
        val tagProvider = LaunchTypeSource()
        val launchType = tagProvider.launchType()
        // Only an explicit true counts as a new user; false or null both give 0.
        val isNewUser = if (tagProvider.isNewUser() == true) 1 else 0
        // The tag is built as s=<launch type>;t=0;n=<0 or 1>;p=1, with only the s and n fields
        // varying per call.
        val requestTag = "s=$launchType;t=0;n=$isNewUser;p=1"
        val headers = listOf(NameValuePair("x-tt-request-tag", requestTag))
        val dnsConfig = LiveConfig.Builder().apply {
            url = "https://dns.example"
            ServiceManager.getService(IHostContext::class.java).getUpdateVersionCode()
            tfoPreconnectEnabled = LiveConfigSettingKeys.LIVE_SDK_TFO_PRECONNECT_ENABLE.value
            // request_retry_interval and request_max_retry_times
            retryDelay = LiveConfigSettingKeys.LIVE_SDK_DNS_RETRY_INTERVAL.value
            maxRetries = LiveConfigSettingKeys.LIVE_SDK_DNS_RETRY_MAX_TIMES.value
            // Every DNS request made by LiveSdk goes through NetworkCallback, which attaches the
            // request-tag header.
            client = NetworkCallback(headers)
        }.let { LiveConfig(it) }
        LogUtils.info("DnsOptimizerImpl", "dns request tag: $requestTag")
        LiveSdk.getInstance().configure(dnsConfig)
        val context = ServiceManager.getService(IHostContext::class.java).context()
        val monitor = PlayerNetworkMonitor(context.applicationContext)
        monitor.settingProvider = SettingValueProvider()
        // The monitor and PlayerParamConfig share one provider, so the reads below use the same
        // settings store as the monitor.
        PlayerParamConfig.getInstance().settingProvider = monitor.settingProvider
        val playerParamConfig = PlayerParamConfig.getInstance()
        val provider = playerParamConfig.settingProvider
        if (provider != null) {
            // The default fixes the type used for the lookup: Int for the buffers and the time
            // offset, Double for the coefficient. When no provider is set, the config keeps its
            // existing values.
            playerParamConfig.minStartPlayBuffer = provider.getSettingValue("min_start_play_buffer", 600)
            playerParamConfig.maxStartPlayBuffer = provider.getSettingValue("max_start_play_buffer", 1000)
            playerParamConfig.coefficient = provider.getSettingValue("attenuation_coefficient", 0.1)
            playerParamConfig.attenuationTimeOffset = provider.getSettingValue("attenuation_time_offset", 1000)
            Log.d(
                "PlayerParamConfig",
                "mMinStartPlayBuffer:${playerParamConfig.minStartPlayBuffer} mMaxStartPlayBuffer:${playerParamConfig.maxStartPlayBuffer}" +
                    " mCoefficient:${playerParamConfig.coefficient} mAttenuationTimeOffset:${playerParamConfig.attenuationTimeOffset}"
            )
        }
        // Split the start-play buffer range into one level per network type
        var denominator = 0.0
        var typeIndex = 0
        // Each network type is weighted by the cube root of (8 - type), and the denominator is the
        // sum of all the weights.
        while (typeIndex < playerParamConfig.networkTypes.size) {
            denominator += Math.cbrt((8 - playerParamConfig.networkTypes[typeIndex]).toDouble())
            typeIndex++
        }
        var first = playerParamConfig.minStartPlayBuffer
        val offset = playerParamConfig.maxStartPlayBuffer - first
        Log.d("PlayerParamConfig", "denominator:$denominator offset:$offset")
        var sum = 0.0
        var index = 1
        // The loop starts at 1, so the weight of the first type is in the denominator but never in
        // the running sum. For example, with types [7, 0], a min of 600 and a max of 1000, the
        // weights are 1 and 2 and the denominator is 3. Then index 1 gives a level of 2/3*400+600,
        // truncated to 866, so type 7 gets (600, 866).
        while (index < playerParamConfig.networkTypes.size) {
            Log.d("PlayerParamConfig", "network type:${playerParamConfig.networkTypes[index]}")
            sum += Math.cbrt((8 - playerParamConfig.networkTypes[index]).toDouble())
            val level = (sum / denominator * offset + playerParamConfig.minStartPlayBuffer).toInt()
            Log.d("PlayerParamConfig", "level:$level")
            playerParamConfig.bufferLevels[playerParamConfig.networkTypes[index - 1]] = Pair(first, level)
            Log.d("PlayerParamConfig", "first: $first second: $level")
            index++
            first = level
        }
        // The last type always ends at the max, as in the example where type 0 gets (866, 1000).
        // With one type it gets (min, max), and with no types this test fails and no level is
        // stored.
        if (index == playerParamConfig.networkTypes.size) {
            playerParamConfig.bufferLevels[playerParamConfig.networkTypes[index - 1]] = Pair(first, playerParamConfig.maxStartPlayBuffer)
            Log.d("PlayerParamConfig", "first: $first second: ${playerParamConfig.maxStartPlayBuffer}")
        }
        // Registering the monitor here is what makes later setActive calls skip starting again.
        ActionHandlerHub.getInstance().getDnsOptimizer()?.setListener(monitor)
        monitor.isMonitoring = true
        val monitorContext = monitor.context
        val receiver = monitor.connectivityReceiver
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // When a patch handles the registration, none of the code below registers the receiver.
        val registerResult = PatchProxy.proxy(
            arrayOf<Any?>(receiver, filter), monitorContext,
            ReceiverRegisterLancet.changeQuickRedirect, false, 117998
        )
        if (registerResult.isSupported) {
            val intent = registerResult.result as Intent?
        } else {
            // The crash-fix path is chosen at run time: an optional device fix, then registration
            // with a dedicated handler or without one.
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.doHWReceiverFix()
            }
            try {
                if (ReceiverRegisterCrashOptimizer.doRegisterHandler()) {
                    monitorContext.registerReceiver(receiver, filter, null, ReceiverRegisterLancet.sReceiverHandler)
                } else {
                    monitorContext.registerReceiver(receiver, filter)
                }
            } catch (e: Exception) {
                // Failures are rethrown unless the crash fix is on, in which case registration is
                // retried through ReceiverRegisterCrashOptimizer.
                if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    throw e
                }
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
            }
        }
        // Fetching starts only after the receiver is registered.
        LiveSdk.getInstance().ipSettingsManager.fetchIpSettings()
    }

    class LaunchTypeSource : NetworkTagContextProvider()

    /**
     * Builds a new DnsOptimizerImpl and marks it singleton, so the registry hands out that one
     * instance.
     */
    class DnsOptimizerFactory : ServiceRegistry.ProviderConfig<DnsOptimizer> {
        @Suppress("UNCHECKED_CAST")
        override fun configure(config: ServiceRegistry.ProviderConfig.ServiceConfig<DnsOptimizer>): ServiceRegistry.ProviderConfig.ServiceConfig<DnsOptimizer> {
            val result = PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 57112)
            if (result.isSupported) {
                return result.result as ServiceRegistry.ProviderConfig.ServiceConfig<DnsOptimizer>
            }
            config.instance = DnsOptimizerImpl()
            config.singleton = true
            return config
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Answers player setting lookups from the settings store, with one key served from live
     * network quality data.
     */
    class SettingValueProvider : SettingProvider {
        @Suppress("UNCHECKED_CAST")
        override fun <T> getSettingValue(key: String?, defaultValue: T): T {
            val result = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), this, changeQuickRedirect, false, 57113)
            if (result.isSupported) {
                return result.result as T
            }
            // For this key the current NQE info is returned as its string form instead of a stored
            // value.
            if (key == "MelveRen_NQE_INFO") {
                val nqeInfo = NetworkQualityHelper.getNqeInfo().toString()
                val value = nqeInfo as? T
                return value ?: defaultValue
            }
            // Looks the value up in the named settings namespace, using the class of the default
            // as the expected type. Because of the !!, a null default throws instead of being
            // returned.
            return SettingsStore.getValue("key_garvinia_sdk_setting", key, defaultValue!!.javaClass, defaultValue) as T
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * An HTTP client for LiveSdk that sends the same header list on every GET and POST through the
     * host INetworkService.
     */
    class NetworkCallback(@JvmField val headers: List<NameValuePair>) : HttpClient {
        @Throws(IOException::class)
        override fun get2(url: String): String {
            val result = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 57114)
            if (result.isSupported) {
                return result.result as String
            }
            // Runs the request synchronously and decodes the whole body as UTF-8. IOExceptions
            // from the call reach the caller.
            val body = ServiceManager.getService(INetworkService::class.java).get(url, headers).execute().body
            return String(body, Charsets.UTF_8)
        }

        @Throws(IOException::class)
        override fun post2(url: String, data: ByteArray, contentEncoding: String, contentType: String): String {
            val result = PatchProxy.proxy(arrayOf<Any>(url, data, contentEncoding, contentType), this, changeQuickRedirect, false, 57115)
            if (result.isSupported) {
                return result.result as String
            }
            // The argument order differs from get2: headers come before the content type and data,
            // and contentEncoding is not passed on.
            val body = ServiceManager.getService(INetworkService::class.java).post(url, headers, contentType, data).execute().body
            return String(body, Charsets.UTF_8)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

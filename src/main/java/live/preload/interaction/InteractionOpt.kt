/*
 * Reads the preload-interaction switch from a SettingKey and turns it into feature flags. Each
 * sub-flag needs the master isEnabled flag as well as its own field. The object also sends
 * business events to EventReporter on the interaction channel and writes tagged info logs. Every
 * method first checks PatchProxy and returns the hook's value or exits early when it reports
 * isSupported.
 */
package live.preload.interaction

import com.bytedance.android.live.core.setting.SettingKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.logging.LogUtils
import app.monitor.EventReporter
import org.json.JSONObject

object InteractionOpt {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Both default configs are freshly built InteractionSwitchConfig objects whose flags all start
     * false, so every check reads false until the setting supplies other values.
     */
    @JvmField
    var switchSetting = SettingKey(
        "live_preload_interaction_switch", "直播间是否开启预加载交互层",
        InteractionSwitchConfig(),
        InteractionSwitchConfig(),
        false
    )

    @JvmStatic
    fun isPreEnterEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            changeQuickRedirect,
            true,
            8906
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // Both flags must hold: if enablePreEnter is true but isEnabled is false, the result
            // is false. getSwitchConfig is read twice, once for each flag.
            return getSwitchConfig().isEnabled && getSwitchConfig().enablePreEnter
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            changeQuickRedirect,
            true,
            8904
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            return getSwitchConfig().isEnabled
        }
    }

    @JvmStatic
    fun isWidgetLoadPriorityEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            changeQuickRedirect,
            true,
            8907
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // Same master-switch rule as isPreEnterEnabled, applied to enableWidgetLoadPriority.
            return getSwitchConfig().isEnabled && getSwitchConfig().enableWidgetLoadPriority
        }
    }

    @JvmStatic
    fun reportEvent(service: String, params: Map<String, String>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(service, params),
                null,
                changeQuickRedirect,
                true,
                8902
            ).isSupported
        ) {
            return
        }
        // Copies each string pair into a JSON object; an empty map still sends an event with an
        // empty object.
        val jsonObject = JSONObject()
        for (entry in params) {
            jsonObject.put(entry.key, entry.value)
        }
        EventReporter.report(
            service,
            EventReporter.EventChannel.INTERACTION_OPT,
            EventReporter.EventType.BUSSINESS_API_CALL,
            jsonObject
        )
    }

    @JvmStatic
    fun logInfo(message: String) {
        // Two hook checks run in turn: the first can skip the whole method, and the second, made
        // on the object instance, suppresses just the log call when it reports isSupported.
        if (PatchProxy.proxy(
                arrayOf<Any>(message),
                null,
                changeQuickRedirect,
                true,
                8900
            ).isSupported
        ) {
            return
        } else if (!PatchProxy.proxy(
                arrayOf<Any>(message),
                this,
                changeQuickRedirect,
                false,
                8910
            ).isSupported
        ) {
            LogUtils.info("LiveInteractionOpt", message)
        }
    }

    fun getSwitchConfig(): InteractionSwitchConfig {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            8909
        )
        if (result.isSupported) {
            return result.result as InteractionSwitchConfig
        } else {
            // Reads the setting's current value on every call, so any flag check reflects the
            // latest delivered config.
            return switchSetting.value as InteractionSwitchConfig
        }
    }
}

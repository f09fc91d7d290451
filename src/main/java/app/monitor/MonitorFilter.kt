/*
 * Decides whether a named service's monitoring report is subject to sample filtering: a setting
 * gates the check, a fixed whitelist exempts some names, and the registered LogUploader decides
 * the rest.
 */
package app.monitor

import app.live.ServiceLocator
import app.live.sdk.host.monitor.LogUploader
import com.bytedance.android.live.core.setting.SettingKey

/**
 * 对上报的过滤策略集中在此处
 */
object MonitorFilter {

    private val slardarSampleSetting = SettingKey(
        "live_sdk_enable_slardar_sampled_report_key",
        "Slardar上报采样前置过滤",
        false,
        false,
        true
    )

    /**
     * 1. 是否进行采样过滤
     * 2. 满足白名单的，不进行过滤
     * 3. 不满足白名单的，会根据服务下发识别是否进行过滤
     */
    fun shouldSample(serviceName: String?): Boolean {
        if (serviceName == null || slardarSampleSetting.value == false) {
            return false
        }
        // With no LogUploader registered, every non-null name is filtered, whitelisted ones
        // included.
        val uploader = ServiceLocator.getService(LogUploader::class.java) ?: return true
        // The whitelist is checked first, so whitelisted names never reach isFiltered.
        return !monitorWhitelist.contains(serviceName) && uploader.isFiltered(serviceName)
    }

    //上报白名单，将不会被采样过滤
    private val monitorWhitelist = listOf(
        "garvinia_network_apm",
        "tlive_setting_monitor",
        "widget_unload_data_center_null",
        "garvinia_audience_enter_room_full_new_all"
    )

}

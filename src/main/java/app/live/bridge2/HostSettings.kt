package app.live.bridge2

import app.settings.core.SettingsCenter
import app.core.ServiceLocator
import appnav.GsonHelper
import com.bytedance.android.livehostapi.platform.flavor.dyiot.IHostSettingsForDyiot
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

class HostSettings : IHostSettingsForDyiot {

    /**
     * Exposed as a public field to Java, so entries added later also appear in getHostSettings
     * output.
     */
    @JvmField
    val settings = mutableMapOf<String, Any>()

    /**
     * HostSettings：宿主设置适配器。
     *
     * 作用：从 SettingsCenter 读取直播相关配置并缓存，
     *       供直播 SDK 以 JSON 字符串或布尔值形式读取。
     *
     * 构造时若尚未注册，则注册到 ServiceLocator。
     */
    init {
        // 从 SettingsCenter 读取特定配置并缓存
        val liveInitRulesConfig =
            SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).liveInitRulesConfig
        // Both values are read once here; later SettingsCenter changes do not reach the map.
        val enableCalraVexRoomOpt =
            SettingsCenter.obtain(ABAwemeSettingsIncSDK::class.java).enableCalraVexRoomOpt()

        // FORWARD_CALL: 缓存读取出来的静态配置到本地字典
        settings["live_sdk_init_duration_opt"] = liveInitRulesConfig
        settings["live_enter_room_opt"] = enableCalraVexRoomOpt

        // 注册为服务的默认环境实现
        if (ServiceLocator.getService(IHostSettingsForDyiot::class.java) == null) {
            ServiceLocator.register(IHostSettingsForDyiot::class.java, this)
        }
    }

    // ========================================================================
    // 宿主通用实验参数 (A/B Settings) 获取回调
    // ========================================================================

    override fun getHostSettings(): String {
        try {
            // 将 getHostSettings 以 JSON 格式返回，如 "{ "live_enter_room_opt": true, ...}"
            return GsonHelper.toJson(settings)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // A serialization failure yields "", not "{}".
        return ""
    }

    override fun getHostSettingsByKey(key: String): String? {
        val `value` = settings[key]
        // A missing key returns null; a present value is JSON-encoded, e.g. true becomes "true".
        return `value`?.let { GsonHelper.toJson(it) }  // FORWARD_CALL: 获取以 JSON 字符串返回特定 Flag
    }

    override fun getHostSettingsByKeyBoolean(key: String?, defaultValue: Boolean): Boolean {
        // FORWARD_CALL: 获取特定 Key 的 Boolean 类型配置，不是 Boolean 时返回默认值
        val value = settings[key]
        // Only a stored Boolean counts; a null key or a value of another type returns
        // defaultValue.
        return if (value is Boolean) value else defaultValue
    }

}

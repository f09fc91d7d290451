/*
 * Decides whether the launcher and service loading optimisations are on. Each check first lets a
 * PatchProxy patch answer in its place. Local test builds with splash optimisation on then read a
 * performance-test value. Otherwise, when gift optimisation is on, the answer is a boolean key
 * from the live_sdk_init_duration_opt host settings JSON, which loadSettings parses once and
 * caches in settingsJson. When gift optimisation is off, LiveSdkInitHelper decides.
 */
package app.flags

import com.bytedance.android.livehostapi.LiveSdkInitHelper
import com.bytedance.android.livehostapi.platform.flavor.dyiot.IHostSettingsForDyiot
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.LocalTestUtils
import app.core.ServiceLocator
import live.util2.LiveUtils
import org.json.JSONObject

/**
 * Launcher 与 Service 加载优化开关
 */
object LauncherServiceOpt {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Parsed live_sdk_init_duration_opt setting. It stays null after a failed load, so the next
     * call tries again.
     */
    @JvmField
    var settingsJson: JSONObject? = null

    /**
     * Launcher 优化是否开启
     * 取自 live_sdk_init_duration_opt.enable_launcher_opt，或 LiveSdkInitHelper
     */
    @JvmStatic
    fun isLauncherOptEnabled(): Boolean {
        // When a patch handles this call, its result is returned and none of the checks below run.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60680)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only local test builds take the performance-test value; release builds go straight to
        // the settings path.
        if (LocalTestUtils.isLocalTest2() && LiveFeatureToggles.isSplashOptEnabled()) {
            return LiveUtils.getPerfTestValue(
                PerformanceTestSettings.TEST_ENABLE_LAUNCHER_OPT,
                "PerformanceTestSettings.TEST_ENABLE_LAUNCHER_OPT",
                "PerformanceTestSettings.…ENABLE_LAUNCHER_OPT.value"
            ) as Boolean
        }
        return if (LiveFeatureToggles.isGiftOptEnabled()) {
            // A null settings object, a missing key or a non-boolean value all give false here.
            loadSettings()?.optBoolean("enable_launcher_opt") == true
        } else {
            LiveSdkInitHelper.isEnableLauncherOpt()
        }
    }

    /**
     * Service 优化是否开启
     * 取自 live_sdk_init_duration_opt.enable_service_opt，或 LiveSdkInitHelper
     */
    @JvmStatic
    fun isServiceOptEnabled(): Boolean {
        // Same patch short-circuit as in isLauncherOptEnabled, so a patch can override each switch
        // on its own.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60678)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (LocalTestUtils.isLocalTest2() && LiveFeatureToggles.isSplashOptEnabled()) {
            return LiveUtils.getPerfTestValue(
                PerformanceTestSettings.TEST_ENABLE_SERVICE_OPT,
                "PerformanceTestSettings.TEST_ENABLE_SERVICE_OPT",
                "PerformanceTestSettings.…_ENABLE_SERVICE_OPT.value"
            ) as Boolean
        }
        return if (LiveFeatureToggles.isGiftOptEnabled()) {
            loadSettings()?.optBoolean("enable_service_opt") == true
        } else {
            LiveSdkInitHelper.isEnableServiceOpt()
        }
    }

    /**
     * 读取并缓存 live_sdk_init_duration_opt 配置
     */
    fun loadSettings(): JSONObject? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60682)
        if (result.isSupported) {
            return result.result as JSONObject?
        }
        // Once a load succeeds, later calls reuse the cached object, so changes to the host
        // setting after that are not seen.
        if (settingsJson == null) {
            try {
                val service = ServiceLocator.getService(IHostSettingsForDyiot::class.java)
                val settingsString = service.getHostSettingsByKey("live_sdk_init_duration_opt")
                settingsJson = JSONObject(settingsString)
            } catch (e: Exception) {
                e.printStackTrace()
                // Local test builds rethrow the failure. Other builds print it and return the
                // still-null cache.
                if (LocalTestUtils.isLocalTest2()) {
                    throw e
                }
            }
        }
        return settingsJson
    }
}

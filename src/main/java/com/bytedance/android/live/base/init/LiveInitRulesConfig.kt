package com.bytedance.android.live.base.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 启动优化挂衣架
 */
@Keep
class LiveInitRulesConfig @JvmOverloads constructor(
    @SerializedName("enable_setting_opt") var enableSettingOpt: Boolean = true,
    @SerializedName("enable_setting_opt_second") var enableSettingOptSecond: Boolean = true,
    @SerializedName("enable_launcher_opt") var enableLauncherOpt: Boolean = true,
    @SerializedName("enable_service_opt") var enableServiceOpt: Boolean = true,
    @SerializedName("degrade_type_launch_times") var degradeTypeLaunchTimes: Int = 3,
    @SerializedName("upgrade_type_launch_times") var upgradeTypeLaunchTimes: Int = 1,
    @SerializedName("require_aot") var requireAOT: Boolean = false,
    @SerializedName("degrade_type_available") var degradeTypeAvailable: Boolean = true
)

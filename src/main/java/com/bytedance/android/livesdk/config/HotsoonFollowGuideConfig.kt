/*
 * One Gson-bound limit whose daily_show_limit stays 3 when the JSON omits it.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HotsoonFollowGuideConfig {
    @SerializedName("daily_show_limit")
    @JvmField
    var dailyShowLimit: Int = 3
}

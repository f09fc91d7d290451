/*
 * Gson-mapped record of a last show time and a show count, both starting at zero.
 */
package com.bytedance.android.livesdk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class VSUserGuideControllerData {
    @SerializedName("last_show_time")
    var mLastShowTime: Long = 0

    @SerializedName("show_times")
    var mTimes: Int = 0
}

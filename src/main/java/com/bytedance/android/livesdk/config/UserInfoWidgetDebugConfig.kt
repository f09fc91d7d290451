/*
 * Mutable debug settings with a no-arg constructor, so absent keys keep these initializer values.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserInfoWidgetDebugConfig {

    @SerializedName("debug_mode")
    var isDebug: Boolean = false

    @SerializedName("middle_anchor_tab_type")
    var anchorTabType: Int = 3
}

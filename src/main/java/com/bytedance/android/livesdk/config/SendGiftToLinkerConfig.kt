/*
 * Holds three gift-to-linker switches that Gson fills from their snake_case keys, exposed to Java
 * as plain fields; each stays false when its key is absent.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SendGiftToLinkerConfig {
    @SerializedName("enable")
    @JvmField
    var enable: Boolean = false

    @SerializedName("enable_switch")
    @JvmField
    var enableSwitch: Boolean = false

    @SerializedName("enable_anchor_setting")
    @JvmField
    var enableAnchorSetting: Boolean = false
}

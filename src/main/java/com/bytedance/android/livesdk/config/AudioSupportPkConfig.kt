/*
 * Holds three switches that Gson fills from the JSON keys enable, support_random_pk and
 * support_invite_pk; each stays false when its key is absent.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AudioSupportPkConfig {
    @SerializedName("enable")
    @JvmField
    var enable: Boolean = false

    @SerializedName("support_random_pk")
    @JvmField
    var supportRandomPk: Boolean = false

    @SerializedName("support_invite_pk")
    @JvmField
    var supportInvitePk: Boolean = false
}

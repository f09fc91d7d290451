/*
 * Two switches for entering a vs video, read by Gson from snake_case keys; since every parameter
 * has a default, Kotlin adds a no-arg constructor and absent keys stay false.
 */
package com.bytedance.android.livesdk.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VsVideoEnterOptimizeConfig constructor(@SerializedName("enter_optimize_enable")
                                                  val enterOptimizeEnable: Boolean = false,
                                                  @SerializedName("schema_enter_optimize")
                                                  val schemaEnterOptimize: Boolean = false) {
}

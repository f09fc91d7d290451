/*
 * Holds client degrade settings that Gson reads from JSON through the SerializedName keys. Each
 * field keeps its initializer value when its key is absent, and the nested DegradeLevel gives one
 * threshold tier its own defaults.
 */
package com.bytedance.android.live.base.abtest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ClientDegradeConfig {
    @SerializedName("enableLowPower")
    var enableLowPower: Boolean = false

    @SerializedName("lowBatteryLevel")
    var lowBatteryLevel: Int = 30

    @SerializedName("enablePerformance")
    var enablePerformance: Boolean = false

    /**
     * The JSON key degradeLev1 differs from the property name, and the field stays null when that
     * key is missing.
     */
    @SerializedName("degradeLev1")
    var degradeLevel1: DegradeLevel? = null

    @SerializedName("degradeLev2")
    var degradeLevel2: DegradeLevel? = null

    @SerializedName("recoverDuration")
    var recoverDuration: Long = 60 * 1000

    @SerializedName("enableClient")
    var enableClient: Boolean = false



    @Keep
    class DegradeLevel {
        @SerializedName("operator")
        var operator: Int = 0

        @SerializedName("duration")
        var duration: Long = 60 * 1000

        @SerializedName("uiStallRate")
        var uiStallRate = 0.6f

        @SerializedName("fps")
        var fps = 36f

        @SerializedName("temperature")
        var temperature = 45f
    }


}

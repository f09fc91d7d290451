/*
 * Gson-read switches: a master flag that is off by default, plus automatch and recommend flags
 * that default to on.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName

class AutoMatchSetting {
    @SerializedName("is_turn_on")
    var isTurnOn = false

    @SerializedName("enable_automatch")
    var enableAutomatch = true

    @SerializedName("enable_recommend")
    var enableRecommend = true
}

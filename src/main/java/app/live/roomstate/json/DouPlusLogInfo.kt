/*
 * Builds the promotion-related log info for DouPlusKey from values held in the DataCenter. Two
 * flags default to false, and two string maps are converted into nested JSON objects.
 */
package app.live.roomstate.json

import app.live.data.JsonSourceBase
import app.bridge.jsb.BridgeApi.LiveStateKeyBase
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonObject

class DouPlusLogInfo(val dataCenter: DataCenter): JsonSourceBase<Any?>() {

    override fun keyInfo() = LiveStateKeyBase.DouPlusKey

    override fun provide(): Any {
        val info = JsonObject()
        info.addProperty("enter_from_dou_plus", dataCenter["enter_from_dou_plus", false])
        info.addProperty("enter_from_effect_ad", dataCenter["enter_from_effect_ad", false])
        // An empty HashMap is both the lookup default and the fallback for a null result, so
        // toJsonTree always sees a map and asJsonObject gets an object, empty or not.
        info.add("live_douplus_log_extra", gson.toJsonTree(dataCenter["live_douplus_log_extra", HashMap<String, String>()] ?: HashMap<String, String>()).asJsonObject)
        info.add("live_effect_ad_log_extra_map", gson.toJsonTree(dataCenter["live_effect_ad_log_extra_map", HashMap<String, String>()] ?: HashMap<String, String>()).asJsonObject)
        return info
    }

}

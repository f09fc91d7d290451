/*
 * Gson-mapped base class holding a string key and its list of behaviour parameter items.
 */
package app.calnevio

import app.live.message.ToolbarItemMessage
import com.google.gson.annotations.SerializedName

abstract class KeyedParams {
    @SerializedName("key")
    var key: String = ""

    @SerializedName("params")
    var params: MutableList<ToolbarItemMessage.BehaviourParamItem> = mutableListOf()
}

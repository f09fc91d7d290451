/*
 * Reduces the JSON stored under log_enter_params in a DataCenter to a smaller JSON string. A null
 * center, or any exception while reading or parsing, gives an empty string.
 */
package app.accessibility

import com.bytedance.ies.sdk.widgets.DataCenter
import org.json.JSONObject

/**
 * Keeps only enter_from_merge, enter_method and action_type from log_enter_params.
 */
fun filterLogEnterParams(mDataCenter : DataCenter?) : String{
    var ret =""
    if (mDataCenter != null) {
        try {
            val params = mDataCenter.get<String?>("log_enter_params","")
            val enterParams = JSONObject(params)
            val newJson = JSONObject()
            // Empty values are dropped, so {"enter_method":"click","action_type":""} becomes
            // {"enter_method":"click"}.
            enterParams.optString("enter_from_merge","").run {
                if (isNotEmpty())
                    newJson.put("enter_from_merge",this)
            }
            enterParams.optString("enter_method","").run {
                if (isNotEmpty())
                    newJson.put("enter_method",this)
            }
            enterParams.optString("action_type","").run {
                if (isNotEmpty())
                    newJson.put("action_type",this)
            }
            ret = newJson.toString()
        }catch (ex: Exception){
        }
    }
    return ret
}

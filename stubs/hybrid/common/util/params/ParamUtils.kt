// Stand-in for the hybrid-container SDK's params helper: builds the params object of a page event
// from key/value pairs.
package hybrid.common.util.params

import org.json.JSONObject

object ParamUtils {
    /** A JSON object of the pairs (key1, value1, key2, value2, ...). */
    @JvmStatic
    fun paramsOf(vararg keysAndValues: Any?): JSONObject {
        val json = JSONObject()
        var i = 0
        while (i + 1 < keysAndValues.size) {
            json.put(keysAndValues[i].toString(), keysAndValues[i + 1])
            i += 2
        }
        return json
    }
}

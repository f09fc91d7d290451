package app.link.event

import org.json.JSONObject

/**
 * parseResult turns the json into a string and an int. onResult receives the final string.
 */
interface JsonResultCallback {
    /**
     * 解析数据
     *
     * @param jsonObject json对象
     */
    fun parseResult(jsonObject: JSONObject): Pair<String, Int>?

    /**
     * 完成回调
     */
    fun onResult(value: String)
}

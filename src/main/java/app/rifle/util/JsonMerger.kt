package app.rifle.util

import org.json.JSONObject

object JsonMerger {
    /**
     * Copies every key of src into dst, overwriting values that dst already has; src is left
     * unchanged.
     */
    fun mergeJson(src: JSONObject, dst: JSONObject) {
        for (key in src.keys()) {
            dst.putOpt(key, src.get(key))
        }
    }
}

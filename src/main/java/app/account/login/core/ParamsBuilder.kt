package app.account.login.core

/**
 * Every call returns the same live map, so a chain's last return value holds all earlier entries.
 */
class ParamsBuilder {
    val params: MutableMap<String, String> = mutableMapOf()

    fun put(key: String, value: Any?): Map<String, String> {
        // A null value is stored as the text "null".
        return putString(key, value.toString())
    }

    fun putString(key: String, value: String?): Map<String, String> {
        // A repeated key overwrites the earlier value; a null value is stored as "null", as in put.
        params.put(key, value.toString())
        return params
    }

    fun putAll(map: Map<String, String>): Map<String, String> {
        params.putAll(map)
        return params
    }

    /** Puts every key of the JSON object with its value's text; a null object adds nothing. */
    fun putAllJsonObj(json: org.json.JSONObject?): Map<String, String> {
        if (json != null) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                params.put(key, json.opt(key).toString())
            }
        }
        return params
    }

    fun putPair(pair: Pair<String, String>): Map<String, String> {
        return putString(pair.first, pair.second)
    }
}

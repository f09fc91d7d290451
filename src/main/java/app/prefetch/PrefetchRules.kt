/*
 * Maps each top-level key of a rules JSON object to a list of PrefetchRule, built from that key's
 * single object or from each object in its array.
 */
package app.prefetch

import org.json.JSONArray
import org.json.JSONObject

class PrefetchRules(rulesObj: JSONObject) {

    val rules: MutableMap<String, MutableList<PrefetchRule>> = mutableMapOf()

    init {
        rulesObj.keys().forEach { key ->
            val ruleObj = rulesObj.opt(key)
            // A key whose value is neither an object nor an array gets no entry. An empty array
            // maps to an empty list.
            if (ruleObj is JSONObject) {
                rules.put(key, mutableListOf(PrefetchRule(key, ruleObj)))
            } else if (ruleObj is JSONArray) {
                val result = mutableListOf<PrefetchRule>()
                for (i in 0 until ruleObj.length()) {
                    // entries that are not JSON objects are skipped
                    ruleObj.optJSONObject(i)?.let { element ->
                        result.add(PrefetchRule(key, element))
                    }
                }
                rules.put(key, result)
            }
        }
    }

}

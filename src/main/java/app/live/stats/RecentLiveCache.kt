/*
 * Keeps up to 10 Long-to-Long entries in an LruCache, which evicts the least recently used entry
 * when an eleventh is added. toJson turns the entries into a recent_live_info array of
 * gid/duration objects, capped in size.
 */
package app.live.stats

import android.util.LruCache
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONArray
import org.json.JSONObject

object RecentLiveCache {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val recentLives = LruCache<Long, Long>(10)

    fun toJson(): String {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80181)
        if (patch.isSupported) return patch.result as String
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        // snapshot returns a copy ordered from least to most recently used, so the loop is
        // unaffected by later cache writes.
        val recentLivesCopy: Map<Long, Long> = recentLives.snapshot()

        for (key in recentLivesCopy.entries) {
            val jsonObject1 = JSONObject()
            // The key is written as a string, the value as a number.
            jsonObject1.put("gid", key.key.toString())
            jsonObject1.put("duration", key.value)
            jsonArray.put(jsonObject1)
        }
        jsonObject.put("recent_live_info", jsonArray)

        val json = jsonObject.toString()
        // JSON over 600 characters is replaced whole rather than truncated, so callers get every
        // entry or none.
        if (json.length <= 600) {
            return json
        } else {
            return ""
        }
    }

}

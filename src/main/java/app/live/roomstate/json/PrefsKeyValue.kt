/*
 * Serves string values from a private SharedPreferences file for StorageKey. The stored value is
 * chosen by the second dot-separated segment of the requested key.
 */
package app.live.roomstate.json

import android.content.Context
import app.common.util.ScreenUtils2
import app.live.data.JsonSource
import app.live.data.JsonSourceBase
import app.bridge.jsb.BridgeApi.LiveStateKeyBase
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class PrefsKeyValue : JsonSourceBase<Any?>() {

    override fun keyInfo() = LiveStateKeyBase.StorageKey
    val prefsName = "js_kv_methods_20191113"

    override fun resolve(key: String): JsonElement {

        // For example, "a.b.c" splits into ["a","b","c"] and only "b" is read. A key without a
        // dot, such as "a", goes to the base resolve instead.
        val guard = key.split(".")

        if (guard.size <= 1) {
            return super.resolve(key)
        }

        //only the second segment is looked up
        val target = guard[1]

        return with(ScreenUtils2.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)) {
            // The result is always a one-property object named after the segment. A missing
            // preference falls back to the default given to getString.
            JsonObject().apply { addProperty(target, getString(target, "")) }
        }
    }

    /**
     * provide has no data of its own, and wrap hands back this same object.
     */
    override fun provide(): Any? = null

    override fun wrap(): JsonSource<Any?> = this
}

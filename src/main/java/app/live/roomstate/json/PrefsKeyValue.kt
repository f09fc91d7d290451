package app.live.roomstate.json

import android.content.Context
import app.live.sdk.feature.common.util.ScreenUtils
import app.live.data.JsonSource
import app.live.data.JsonSourceBase
import app.bridge.jsb.LiveStateKeyBase
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class PrefsKeyValue : JsonSourceBase() {

    override val category = LiveStateKeyBase.StorageKey
    val prefsName = "js_kv_methods_20191113"

    override fun getJson(key: String): JsonElement {

        val guard = key.split(".")

        // A key with no '.' falls back to the base lookup.
        if (guard.size <= 1) {
            return super.getJson(key)
        }

        //only the second segment is looked up
        val target = guard[1]

        return with(ScreenUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)) {
            JsonObject().apply { addProperty(target, getString(target, "")) }
        }
    }

    override fun buildJson(): Any? = null

    override fun asSource(): JsonSource<JsonObject> = this
}

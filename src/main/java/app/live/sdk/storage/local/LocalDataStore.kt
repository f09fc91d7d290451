package app.live.sdk.storage.local

import android.content.Context
import android.content.SharedPreferences
import app.core.AppHolder
import org.json.JSONArray

/**
 * One named store of the live SDK's local key-value data (LocalDataManager.getStore), kept in the
 * app's private preferences under that name. A missing string reads as null, a missing
 * collection as empty.
 */
class LocalDataStore(val name: String) {

    private val preferences: SharedPreferences by lazy {
        AppHolder.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /** The collection keeps its order. */
    fun putCollection(key: String, collection: Collection<String>) {
        preferences.edit().putString(key, JSONArray(collection).toString()).apply()
    }

    fun getCollection(key: String): Collection<String> {
        val stored = preferences.getString(key, null) ?: return emptyList()
        val array = JSONArray(stored)
        return List(array.length()) { array.getString(it) }
    }
}

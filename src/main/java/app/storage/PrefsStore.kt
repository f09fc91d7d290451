/*
 * Implements Store with Android SharedPreferences, opened in private mode under the given name
 * from the application context.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(val context: Context, val name: String) : Store {
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    override fun getString(key: String, defaultValue: String): String {
        // A null from SharedPreferences is replaced with defaultValue.
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    override fun putString(key: String, value: String) {
        // apply commits in memory and writes to disk asynchronously.
        prefs.edit()?.putString(key, value)?.apply()
    }

}

package app.live.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * A small reader and writer of one SharedPreferences file: the app's default file, or the named
 * one.
 */
class SharedPrefHelper private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun put(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        /** The app's default preferences file. */
        @JvmStatic
        fun from(context: Context): SharedPrefHelper = from(context, context.packageName + "_preferences")

        @JvmStatic
        fun from(context: Context, name: String): SharedPrefHelper =
            SharedPrefHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}

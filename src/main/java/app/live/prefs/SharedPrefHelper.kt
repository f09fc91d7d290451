package app.live.prefs

import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect

/**
 * A small reader and writer of one SharedPreferences file: the app's default file, or the named
 * one. Each put writes through at once; the put calls chain, and apply() also writes what clear()
 * has staged.
 */
class SharedPrefHelper private constructor(@JvmField val preferences: SharedPreferences) {

    private val editor: SharedPreferences.Editor = preferences.edit()

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun getStringSet(key: String, defaultValue: MutableSet<String>?): MutableSet<String>? =
        preferences.getStringSet(key, defaultValue)

    fun putString(key: String, value: String): SharedPrefHelper {
        editor.putString(key, value).apply()
        return this
    }

    fun put(key: String?, value: Boolean): SharedPrefHelper {
        editor.putBoolean(key, value).apply()
        return this
    }

    fun putInt(key: String, value: Int): SharedPrefHelper {
        editor.putInt(key, value).apply()
        return this
    }

    fun putLong(key: String, value: Long): SharedPrefHelper {
        editor.putLong(key, value).apply()
        return this
    }

    fun put(key: String, value: Set<String>): SharedPrefHelper {
        editor.putStringSet(key, value).apply()
        return this
    }

    /** Stages the removal of every value of the file; the next put or apply() writes it. */
    fun clear(): SharedPrefHelper {
        editor.clear()
        return this
    }

    fun apply() {
        editor.apply()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The app's default preferences file. */
        @JvmStatic
        fun from(context: Context): SharedPrefHelper = from(context, context.packageName + "_preferences")

        @JvmStatic
        fun from(context: Context, name: String): SharedPrefHelper =
            SharedPrefHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}

package app.settings.model

import android.content.SharedPreferences
import android.preference.PreferenceManager
import settings.core.SettingsMigration
import settings.helper.SettingsContextHolder

/**
 * The legacy source of AB settings: values that older versions kept in the app's default
 * preferences. Generated settings classes copy a key from here when their own store lacks it.
 */
class ChallengeManager : SettingsMigration {
    private val preferences: SharedPreferences? by lazy {
        SettingsContextHolder.getContext()?.let { PreferenceManager.getDefaultSharedPreferences(it) }
    }

    override fun contains(key: String): Boolean = preferences?.contains(key) == true

    override fun getString(key: String): String? = preferences?.getString(key, null)

    override fun getInt(key: String): Int = preferences?.getInt(key, 0) ?: 0

    override fun getLong(key: String): Long = preferences?.getLong(key, 0L) ?: 0L

    override fun getFloat(key: String): Float = preferences?.getFloat(key, 0f) ?: 0f

    override fun getBoolean(key: String): Boolean = preferences?.getBoolean(key, false) ?: false
}

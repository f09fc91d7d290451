/*
 * Reads the stored login method and suggest values from the app-private "aweme_iot" shared
 * preferences file. Both getters go through the preferences property. That property returns one
 * SharedPreferences handle, opened lazily by PreferencesFactory on first access and kept in the
 * companion, so all SuggestPrefs objects share it. Each accessor lets PatchProxy return a
 * replacement value first.
 */
package app.carplay.login.prefs

import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication

class SuggestPrefs {

    fun getLoginMethod(): String? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 128947)
        return if (!result.isSupported) {
            // An absent key gives the empty-string default rather than null.
            preferences.getString("login_method", "")
        } else {
            result.result as String?
        }
    }

    fun getSuggest(): String? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 128948)
        return if (!result.isSupported) {
            // The raw stored string is returned; nothing here turns it into a boolean.
            preferences.getString("is_suggest", "")
        } else {
            result.result as String?
        }
    }

    val preferences: SharedPreferences
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 128945)
            // Any supported PatchProxy result is cast to SharedPreferences, so a result of another
            // type throws ClassCastException here.
            return (if (result.isSupported) result.result else preferencesLazy.value) as SharedPreferences
        }

    object PreferencesFactory : () -> SharedPreferences {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): SharedPreferences {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 128944)
            return if (!result.isSupported) {
                // This requires the application object to exist. MODE_PRIVATE limits the file to
                // this app.
                AwemeApplication.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            } else {
                result.result as SharedPreferences
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance: SuggestPrefs = SuggestPrefs()
        private const val PREF_NAME = "aweme_iot"
        @JvmField
        val preferencesLazy: Lazy<SharedPreferences> = lazy(PreferencesFactory)
    }
}

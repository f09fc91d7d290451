/*
 * A Callable that writes a JSON settings object, as its string form, into SharedPreferences and
 * returns whether the write succeeded. SettingsManager runs it on an IO thread through
 * Observable.fromCallable.
 */
package annie.settings

import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.concurrent.Callable

class SaveSettingsTask(
    private val preferences: SharedPreferences,
    private val settings: JsonObject
) : Callable<Boolean> {
    override fun call(): Boolean {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1863)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            val editor = preferences.edit()
            editor.putString("annie_setting_from_server_key", settings.toString())
            // commit() writes synchronously and returns whether it succeeded. That Boolean becomes
            // the task's result, which is delivered to SettingsSubscriber.
            editor.commit()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Saves server settings and hands single values to SettingCache. saveSettings writes the JSON into
 * the "annie_setting_sp" preferences through SaveSettingsTask on an IO thread. Then, on the main
 * thread, SettingsSubscriber sets the companion's initialized flag after a successful commit and
 * emits the result on subject. The flag lives in the companion, so every instance shares it, and
 * once it is true every later saveSettings call returns without writing.
 */
package annie.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Type

class SettingsManager : SettingsHandler {
    @SuppressLint("CheckResult")
    override fun saveSettings(context: Context, settings: JsonObject) {
        if (PatchProxy.proxy(
                arrayOf(context, settings),
                this,
                changeQuickRedirect,
                false,
                1865
            )!!.isSupported
        ) {
            return
        }

        // Only SettingsSubscriber sets this flag, and only after a commit has finished. Calls made
        // while a save is still running are therefore not blocked, and each one starts its own
        // write.
        if (initialized) {
            return
        }
        val preferences: SharedPreferences? =
            context.getSharedPreferences("annie_setting_sp", Context.MODE_PRIVATE)
        // If getSharedPreferences gives null, the save is skipped, and nothing is emitted or
        // flagged.
        if (preferences != null) {
            Observable.fromCallable(SaveSettingsTask(preferences, settings))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SettingsSubscriber)
        }
    }

    override fun setValue(context: Context?, name: String, value: String?, type: Type) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, name, value, type),
                this,
                changeQuickRedirect,
                false,
                1866
            )!!.isSupported
        ) {
            return
        }
        SettingCache.putValue(context, name, value, type)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * SettingsSubscriber writes this on the main thread. The setter passes the Boolean to
         * PatchProxy as a byte, 1 or 0, before storing it.
         */
        var initialized = false
            set(value) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>((if (value) 1 else 0).toByte()),
                        this,
                        changeQuickRedirect,
                        false,
                        1861
                    )!!.isSupported
                ) {
                    return
                }
                field = value
            }
        @JvmField
        val settingsSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
        /**
         * Returns settingsSubject unless a patch supplies another subject. Because it is a
         * PublishSubject, a result reaches only observers that subscribed before it was emitted.
         */
        val subject: PublishSubject<Boolean>
            get() {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    emptyArray<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    1862
                )
                return if (proxy.isSupported) {
                    proxy.result as PublishSubject<Boolean>
                } else {
                    settingsSubject
                }
            }
    }
}

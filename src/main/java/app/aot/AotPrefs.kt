/*
 * Exposes the app's private aot_compile_task_sp preferences, which are opened lazily from the
 * global context on first use.
 */
package app.aot

import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.common.applog.GlobalContext

object AotPrefs {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls share one
     * SharedPreferences instance.
     */
    private val prefsLazy = lazy {
        GlobalContext.getContext().getSharedPreferences(
            "aot_compile_task_sp",
            Context.MODE_PRIVATE
        )
    }

    /**
     * 上次执行Aot编译的App版本号
     */
    @JvmStatic
    public fun getLastAotCompileVersion(): Int {
        // Returns -1 when no version has been stored yet.
        return getPrefs().getInt("last_aot_compile_version", -1)
    }

    fun getPrefs(): SharedPreferences {
        return prefsLazy.value
    }
}

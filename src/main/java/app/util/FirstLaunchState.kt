package app.util

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.common.applog.GlobalContext

/**
 * Whether this is the app's first launch: true until FirstLaunchTask clears "is_first_launch"
 * after the first start-up has run.
 */
object FirstLaunchState {
    const val KEY_FIRST_LAUNCH = "is_first_launch"

    val prefs: SharedPreferences by lazy {
        GlobalContext.getContext().getSharedPreferences("first_launch", Context.MODE_PRIVATE)
    }

    val isEnabled: Boolean
        get() = prefs.getBoolean(KEY_FIRST_LAUNCH, true)
}

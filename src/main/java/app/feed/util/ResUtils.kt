package app.feed.util

import androidx.annotation.StringRes
import com.ss.android.common.applog.GlobalContext

/** Reads the app's resources through the global context, for code that holds no context. */
object ResUtils {
    @JvmStatic
    fun getString(@StringRes id: Int): String = GlobalContext.getContext().getString(id)

    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String =
        GlobalContext.getContext().getString(id, *formatArgs)
}

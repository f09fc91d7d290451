package app.base.common.ext.core.misc.util

/** The helper object under the name that some files import; each helper is that of app.common.util.CoroutineUtils. */
object CoroutineUtils {
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = app.common.util.CoroutineUtils.checkNotNull(value, message)
}

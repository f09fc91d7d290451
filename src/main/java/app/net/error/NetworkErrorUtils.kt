package app.net.error

import android.content.Context
import app.loading.ApiException
import java.net.SocketTimeoutException

/** The error code of a failed request: 13 for a timeout, else an API error's code (-1: none). */
object NetworkErrorUtils {
    @JvmStatic
    fun getErrorCode(context: Context?, throwable: Throwable?): Int = when (throwable) {
        null -> -1
        is SocketTimeoutException -> 13
        is ApiException -> throwable.errorCode
        else -> -1
    }
}

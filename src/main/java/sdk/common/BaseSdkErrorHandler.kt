package sdk.common

import android.content.Context

/**
 * Says whether the live SDK may run its optional start-up work (the DNS optimizer asks it). Nothing
 * in the app turns the SDK off after an error, so it always answers yes.
 */
object BaseSdkErrorHandler {
    @JvmStatic
    fun isEnabled(context: Context?): Boolean = true
}

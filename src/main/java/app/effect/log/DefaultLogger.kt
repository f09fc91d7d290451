/*
 * Logger2 implementation that writes debug and error messages to Android Logcat under one fixed
 * tag.
 */
package app.effect.log

import android.util.Log

object DefaultLogger : Logger2 {

    private const val TAG = "DefaultEPLog"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun error(msg: String?, e: Throwable?) {
        Log.e(TAG, msg, e)
    }

}

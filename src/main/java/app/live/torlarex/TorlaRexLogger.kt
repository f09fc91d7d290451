/*
 * Sends debug and info lines to Android logcat under one tag and, except for stack traces, to
 * TextMessageTracer too. Stack traces are printed only when the local-test flag, read once at
 * load, is set and a config key equals 10.
 */
package app.live.torlarex

import android.util.Log
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.text.dimen.TextMessageTracer
import app.common.util.LocalTestUtils

object TorlaRexLogger {
    private const val TAG = "garvinia_public_screen"

    private val isStackTraceEnabled: Boolean = LocalTestUtils.isLocalTest2()

    fun d(msg: String) {
        Log.i(TAG, msg)
        TextMessageTracer.logInfo(msg)
    }

    fun logStackTrace() {
        if (isStackTraceEnabled && LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_REFACT_STACK_INFO.value == 10) {
            Log.i(
                TAG,
                "trace trigger entrance" + Log.getStackTraceString(StackTraceException())
            )
        }
    }

    fun logInfo(msg: String) {
        Log.i(TAG, "on info $msg")
        TextMessageTracer.logInfo("on info $msg")
    }
}

package app.logsdk

import app.logsdk.report.SpmReporter
import com.bytedance.android.logsdk.format.Spm
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICrashCallback

/** Writes every crash the crash reporter sees to the live log (type, message and thread). */
object LogCrashCallback : ICrashCallback {
    override fun onCrash(type: CrashType?, message: String?, thread: Thread?) {
        SpmReporter.report(
            Spm.obtain()
                .addArg("crash_type", type?.toString() ?: "")
                .addArg("message", message ?: "")
                .addArg("thread", thread?.name ?: ""),
            "crash"
        )
    }
}

/*
 * Accepts every MissingResourceException that reaches it, and logs and reports it with the missing
 * resource key, its class name and the thread's name and id.
 */
package app.crash.handler

import app.error.ErrorReporter
import com.bytedance.common.utility.Logger
import java.util.MissingResourceException

class IcuMissCrashMonitor : CrashMonitor<MissingResourceException> {
    override fun shouldHandle(throwable: Throwable): Boolean {
        return throwable is MissingResourceException
    }

    override fun handleCrash(crash: MissingResourceException, thread: Thread) {
        Logger.d(
            "ICUMissCrashMonitor",
            "upload ${crash.key}-${crash.className}-!thread(${thread.name}-${thread.id})"
        )
        ErrorReporter.report(
            crash,
            "crashMonitor:MissingResourceException ${crash.key}-${crash.className}-!thread(${thread.name}-${thread.id})"
        )
    }

    /**
     * Must equal the exception's simple class name, which IotCrashHandler uses as the lookup key.
     */
    override fun key(): String = "MissingResourceException"
}

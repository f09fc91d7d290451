/*
 * Ends the startup trace at most once per load of DynamicConfigImpl, then schedules a report on
 * TraceContext.executor. The session key is read before the trace stops. The first report in the
 * process uses the key prefixed with "startup_"; later reports use the bare key.
 */
package app.startup.trace

import android.content.Context
import android.util.Log
import app.trace.core.TraceContext
import app.trace.core.config.DynamicConfigImpl
import app.trace.core.guard.TraceGuard
import app.startup.report.StartupReporter
import com.bytedance.rhea.atrace.Atrace

class StartupTracer private constructor() : TraceBase() {
    class PrefixedReportTask(
        private val context: Context,
        private val sessionKey: String
    ) : Runnable {
        override fun run() {
            StartupReporter.report(
                context,
                StringBuilder("startup_").append(sessionKey).toString()
            )
        }
    }

    class ReportTask(
        private val context: Context,
        private val sessionKey: String
    ) : Runnable
    {
        override fun run() {
            StartupReporter.report(context, sessionKey)
        }
    }

    fun finishTrace(context: Context, manual: Boolean) {
        if (manual) {
            TraceGuard.assertSupported()
        }
        // If no config is loaded, the call does nothing, so a second call after a stop returns
        // here until loaded is set true again.
        if (!DynamicConfigImpl.loaded) {
            return
        }
        val sessionKey = StartupReporter.sessionKey()
        Atrace.stopTrace()
        // Clearing the flag is what makes a repeated finishTrace return early.
        DynamicConfigImpl.loaded = false
        Log.e("atrace-log", "stop")
        // With a key "abc", the first run reports "startup_abc" and later runs report "abc"; the
        // report is handed to the executor instead of running inline.
        if (firstRun) {
            TraceContext.executor.execute(PrefixedReportTask(context, sessionKey))
        } else {
            TraceContext.executor.execute(ReportTask(context, sessionKey))
        }
        StartupTracer.firstRun = false
        if (!manual) TraceGuard.probeSupport()
    }

    companion object {
        private var firstRun = true
        val instance = StartupTracer()
    }
}

/*
 * Reports any throwable with its message and thread; IotCrashHandler uses it for ignored
 * throwables that have no keyed monitor.
 */
package app.crash.handler

import app.error.ErrorReporter

class ThrowableCrashMonitor : CrashMonitor<Throwable> {
    override fun shouldHandle(throwable: Throwable): Boolean {
        return true
    }

    override fun handleCrash(crash: Throwable, thread: Thread) {

        ErrorReporter.report(crash, buildString {
            append("crashMonitor:")
            append(crash.message)
            append("!thread(${thread.name}-${thread.id})")
        })
    }

    override fun key(): String = "Throwable"
}

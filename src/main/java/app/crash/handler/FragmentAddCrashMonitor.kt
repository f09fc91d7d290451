/*
 * Picks out the duplicate-add IllegalStateException for the menu fragment, then logs and reports
 * it with the fragment-add option's value and the thread attached. IotCrashHandler finds this
 * monitor by its key, which must equal the thrown class's simple name, so a subclass of
 * IllegalStateException is never routed here.
 */
package app.crash.handler

import com.bytedance.common.utility.Logger
import app.error.ErrorReporter

class FragmentAddCrashMonitor : CrashMonitor<IllegalStateException> {
    override fun shouldHandle(throwable: Throwable): Boolean {
        // Both phrases must appear in the message; a null message counts as empty and so never
        // matches.
        return throwable is IllegalStateException &&
                (throwable.message ?: "").contains("Fragment already added") &&
                (throwable.message ?: "").contains("tag=menu_fragment")
    }

    override fun handleCrash(crash: IllegalStateException, thread: Thread) {
        Logger.d("FragmentAddCrashMonitor", buildString {
            append("menu_fragment(opt=${CrashPerformanceHolder.isOptFragmentAddMenu()}),")

            append(crash.message)
            append(" -!thread(${thread.name}-${thread.id})")
        })
        ErrorReporter.report(crash, buildString {
            append("crashMonitor:")
            append("menu_fragment(opt=${CrashPerformanceHolder.isOptFragmentAddMenu()}), ")

            append(crash.message)
            append("-!thread(${thread.name}-${thread.id})")
        })
    }

    override fun key(): String = "IllegalStateException"
}

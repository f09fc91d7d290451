/*
 * Decides for each uncaught throwable whether it is ignored, reporting along the way. A monitor is
 * looked up by the throwable's simple class name; a found monitor reports only if its own test
 * passes. Only throwables with no such monitor that match an ignore rule go to the catch-all
 * reporter.
 */
package app.crash.handler

import android.content.Context
import app.crash.base.BaseCrashHandler
import com.bytedance.common.utility.Logger

class IotCrashHandler(
    context: Context
) : BaseCrashHandler() {
    private val monitors = mutableMapOf<String, CrashMonitor<Any>>()

    /**
     * Property initialisers and init blocks run in declaration order, so this must stay below the
     * map, or registering would hit an uninitialised map.
     */
    init {
        registerMonitor(IcuMissCrashMonitor())
        registerMonitor(FragmentAddCrashMonitor())
    }

    private val fallbackMonitor = ThrowableCrashMonitor()

    override fun shouldIgnore(throwable: Throwable?, thread: Thread?): Int {
        // Either argument null means ignore (1), without checking rules or monitors.
        if (throwable == null || thread == null) return 1
        val startTime = System.currentTimeMillis()
        val key = throwable.javaClass.simpleName
        val message = throwable.message ?: ""

        val shouldIgnore = CrashPerformanceHolder.getConfig().ignores.any {
            it.name == key && message.equals(it.message, true)
        }

        // Example: an IllegalStateException without the menu-fragment text finds its monitor,
        // fails its test and reports nothing, and the fallback is skipped even if a rule matches.
        monitors[key]?.apply {
            if (shouldHandle(throwable)) {
                handleCrash(throwable, thread)
            }
        } ?: if (shouldIgnore) fallbackMonitor.handleCrash(throwable, thread) else Unit

        Logger.d(
            "IotCrashHandler",
            "shouldIgnore exception ${throwable.javaClass.simpleName},result=${if (shouldIgnore) 1 else 0},cast = ${System.currentTimeMillis() - startTime}"
        )

        return if (shouldIgnore) {
            1
        } else {
            0
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun registerMonitor(monitor: CrashMonitor<*>) {
        // A second monitor with the same key replaces the first.
        monitors[monitor.key()] = monitor as CrashMonitor<Any>
    }
}

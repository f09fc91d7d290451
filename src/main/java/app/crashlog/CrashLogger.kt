package app.crashlog

import android.util.Log
import app.crash.base.BaseCrashHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reports uncaught crashes to the device log, unless a registered handler asks to ignore them.
 * The first register puts a default uncaught-exception handler in front of the existing one; the
 * existing handler still runs afterwards, so the crash itself goes on as before.
 */
object CrashLogger {
    private const val TAG = "CrashLogger"
    private val handlers = CopyOnWriteArrayList<BaseCrashHandler>()
    @Volatile
    private var installed = false

    @JvmStatic
    fun register(handler: BaseCrashHandler) {
        handlers.add(handler)
        install()
    }

    @JvmStatic
    fun unregister(handler: BaseCrashHandler) {
        handlers.remove(handler)
    }

    /** True when a registered handler asks not to report this crash. */
    @JvmStatic
    fun shouldIgnore(throwable: Throwable?, thread: Thread?): Boolean =
        handlers.any { runCatching { it.shouldIgnore(throwable, thread) == 1 }.getOrDefault(false) }

    @Synchronized
    private fun install() {
        if (installed) return
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (!shouldIgnore(throwable, thread)) {
                Log.e(TAG, "uncaught crash on thread ${thread.name}", throwable)
            }
            previous?.uncaughtException(thread, throwable)
        }
    }
}

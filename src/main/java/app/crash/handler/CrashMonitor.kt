/*
 * Contract for a crash monitor: a type test, a reporting step and the lookup key it is registered
 * under.
 */
package app.crash.handler

interface CrashMonitor<T : Any> {
    fun shouldHandle(throwable: Throwable): Boolean

    fun handleCrash(crash: T, thread: Thread)

    fun key(): String
}

package app.crash.base

/**
 * A crash filter registered with CrashLogger: for each uncaught throwable it answers 1 when the
 * crash should not be reported, 0 otherwise.
 */
abstract class BaseCrashHandler {
    abstract fun shouldIgnore(throwable: Throwable?, thread: Thread?): Int
}

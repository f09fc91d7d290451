/*
 * Declares where PrefetchLogger sends its leveled messages, with an optional throwable.
 */
package app.prefetch

interface PrefetchLogSink {
    abstract fun log(level: Int, message: String)

    abstract fun log(level: Int, message: String, throwable: Throwable)
}

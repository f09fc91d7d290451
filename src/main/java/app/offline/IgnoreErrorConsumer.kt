/*
 * Error consumer that drops every throwable it receives without acting on it.
 */
package app.offline

import io.reactivex.functions.Consumer

internal val IgnoreErrorConsumer : Consumer<Throwable> = Consumer {
    // 静默错误
}

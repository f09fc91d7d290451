/*
 * Error consumer that discards every throwable; IoExecutor's subscriptions use it.
 */
package app.offline

import io.reactivex.functions.Consumer

internal val SilentErrorConsumer : Consumer<Throwable> = Consumer {
    // 静默错误
}

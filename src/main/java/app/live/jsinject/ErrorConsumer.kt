package app.live.jsinject

import io.reactivex.functions.Consumer

/**
 * Handles JS injection failures by dropping the error.
 * <p>
 * Input: Throwable from the rx chain.
 * Output: No further action; error is dropped.
 */
class ErrorConsumer<T> : Consumer<Any?> {
    /**
     * The throwable is only cast and not used, so injection errors are silently dropped.
     */
    override fun accept(result: Any?) {
        val currentVersion = result as Throwable?
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every subscription.
         */
        @JvmField
        val INSTANCE = ErrorConsumer<Any?>()
    }
}

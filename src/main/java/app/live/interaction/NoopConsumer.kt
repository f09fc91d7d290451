package app.live.interaction

import io.reactivex.functions.Consumer

/**
 * Shared no-op RxJava consumer.
 */
class NoopConsumer<T> : Consumer<T> {
    companion object {
        @JvmField
        val INSTANCE: NoopConsumer<Any> = NoopConsumer()
    }

    /**
     * Does nothing for every value, so one shared instance serves any subscription.
     */
    override fun accept(value: T) {
        // intentionally empty
    }
}

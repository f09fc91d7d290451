/*
 * Takes any Throwable, including null, and drops it, giving RxJava subscriptions an error handler
 * that does nothing.
 */
package app.gift.combo.wave

import io.reactivex.functions.Consumer

/**
 * 忽略错误回调
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}

/*
 * A single shared Rx error consumer that drops each Throwable it receives.
 */
package app.live.interact.pkmatch

import io.reactivex.functions.Consumer

// 忽略错误
object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
    }
}

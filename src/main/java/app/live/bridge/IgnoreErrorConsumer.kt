/*
 * RxJava error consumer that discards every Throwable, null included, without logging it.
 */
package app.live.bridge

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        //ignore
    }
}

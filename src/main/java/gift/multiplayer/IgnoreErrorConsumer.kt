/*
 * RxJava error consumer that discards every Throwable it receives.
 */
package gift.multiplayer

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // Errors are ignored.
    }
}

/*
 * Error Consumer that receives each Throwable and does nothing with it.
 */
package ktv.privinix.anchor.search

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }

}

/*
 * Consumer of any value whose accept reads RxTransformers.errorConsumer and nothing more.
 */
package app.live.dslimit

import app.common.util.rx.RxTransformers
import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        RxTransformers.errorConsumer
    }

}

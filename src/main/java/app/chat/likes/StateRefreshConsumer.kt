/*
 * Each received value resets the owning DiggHeartView, if one was given.
 */
package app.chat.likes

import io.reactivex.functions.Consumer

class StateRefreshConsumer<T>(
    private val owner: DiggHeartView?
): Consumer<Long> {
    override fun accept(it: Long) {
        owner?.reset()
    }
}

/*
 * Pushes each emitted state into the context's state source, writing null when the option is
 * empty.
 */
package app.lottery.state

import app.event.value.Option
import app.event.value.getOrNull
import io.reactivex.functions.Consumer

class LotteryStatusConsumer<T : LotteryState> (
    private val liveData: LotteryContextImpl
) : Consumer<Option<T>> {

    override fun accept(option: Option<T>) {
        liveData.stateSource.value = option.getOrNull()
    }
}

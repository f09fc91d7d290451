/*
 * Runs the widget's popup animation with argument 1 on every tick.
 */
package live.gift.fastgift

import io.reactivex.functions.Consumer

class TimerTickConsumer<T : Any>(@JvmField val widget: FastGiftView) : Consumer<Long> {

    override fun accept(t: Long) {
        widget.showPopupAnim(1)
    }
}

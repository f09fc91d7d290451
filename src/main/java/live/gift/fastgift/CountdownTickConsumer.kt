/*
 * Hides the widget's fast gift on each Long it receives, ignoring the value.
 */
package live.gift.fastgift

import io.reactivex.functions.Consumer

class CountdownTickConsumer<T : Any>(@JvmField val widget: FastGiftView) : Consumer<Long> {

    override fun accept(t: Long) {
        widget.hideFastGift()
    }
}

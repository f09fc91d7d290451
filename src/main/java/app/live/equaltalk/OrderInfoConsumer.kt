/*
 * Rx consumer that casts each value to ConfigHolder and passes its source, with the presenter, to
 * NineWindowView.highlightSpeaker; any other value throws.
 */
package app.live.equaltalk

import app.live.room.config.ConfigHolder
import io.reactivex.functions.Consumer

class OrderInfoConsumer<T>(val presenter: NineWindowView) : Consumer<Any?> {
    override fun accept(configHolder: Any?) {
        val configHolder = configHolder as ConfigHolder
        NineWindowView.highlightSpeaker(presenter, configHolder.source)
    }
}

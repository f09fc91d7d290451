/*
 * Rx consumer that passes each ConfigHolder's source to the host layout to highlight the singing
 * user.
 */
package app.live.equaltalk

import app.live.room.config.ConfigHolder
import io.reactivex.functions.Consumer

class UpdateConsumer<T : Any>(private val host: NineWindowLayout) : Consumer<ConfigHolder> {
    override fun accept(config: ConfigHolder) {
        host.highlightSingingUser(config.source)
    }
}

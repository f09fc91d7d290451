/*
 * Contract for sources that emit raw config strings, each tagged with an optional channel.
 */
package app.offline

import io.reactivex.Observable

interface ConfigSource {
    data class ChanneledConfig(val channel: String?, val configString: String) {
        companion object {
            /**
             * A sentinel that filters compare by identity, so an equal but separate instance would
             * pass them.
             */
            val INVALID: ChanneledConfig = ChanneledConfig(channel = "__invalid__", configString = "")
        }
    }

    val config: Observable<ChanneledConfig>
}

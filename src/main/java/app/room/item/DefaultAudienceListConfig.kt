/*
 * Fixed audience list settings: buffers of 100 and 32, with hot options taken from Holder.config
 * when valid, else the default.
 */
package app.room.item

import app.live.config.TorlaRexUpdateHotOptConfig
import app.text.dimen.Holder

class DefaultAudienceListConfig : AudienceListConfig() {
    override val listBufferSize = 100
    override val foldBufferSize = 32
    override val hotOptConfig: TorlaRexUpdateHotOptConfig =
        Holder.config?.takeIf { TorlaRexUpdateHotOptConfig.isValid(it) }
            ?: TorlaRexUpdateHotOptConfig.getDefault()
}

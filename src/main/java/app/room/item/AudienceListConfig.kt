/*
 * Declares the buffer sizes and hot-update options an audience list must supply.
 */
package app.room.item

import app.live.config.TorlaRexUpdateHotOptConfig

abstract class AudienceListConfig {

    companion object {

    }

    abstract val listBufferSize: Int

    abstract val foldBufferSize: Int

    abstract val hotOptConfig: TorlaRexUpdateHotOptConfig
}

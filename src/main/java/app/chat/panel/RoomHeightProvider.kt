/*
 * Supplier returning the held config's foldTimesUpper value on every invocation.
 */
package app.chat.panel

import app.live.config.TorlaRexUpdateHotOptConfig

class RoomHeightProvider(
    private val config: TorlaRexUpdateHotOptConfig
) : () -> Int {
    override fun invoke(): Int {
        return config.foldTimesUpper
    }
}

/*
 * Supplier returning the held config's foldTimesFloor value on every invocation.
 */
package app.chat.panel

import app.live.config.TorlaRexUpdateHotOptConfig

class RoomWidthProvider(
    private val config: TorlaRexUpdateHotOptConfig
) : () -> Int {
    override fun invoke(): Int {
        return config.foldTimesFloor
    }
}

/*
 * Declares a host's heat level, its pending count, and start and stop controls.
 */
package app.barrage.queue

import app.barrage.controller.ScrollDanmakuLayout

interface BarrageHost {
    val state: ScrollDanmakuLayout.HeatLevel
    val pendingCount: Int
    fun start()
    fun stop()
}

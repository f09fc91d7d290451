package app.barrage.gift

import app.barrage.BarrageData

/**
 * Wraps a single barrage payload so it can be posted as an event.
 */
data class SendNormalBarrageEvent(val data: BarrageData)

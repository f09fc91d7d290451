package live.shoot.effect

import app.layer.event.LayerEvent

/**
 * Layer event carrying the id of the effect to trigger.
 */
class ShootEffectEvent(val effectId: Long) : LayerEvent()

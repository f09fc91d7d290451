/*
 * Layer event carrying the id of the shoot effect it concerns.
 */
package live.shoot.effect

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent

class ShootEffectEvent(val effectId: Long) : LayerEvent()

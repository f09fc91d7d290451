/*
 * Contract for showing a gift effect from a message and its assets, then cancelling or destroying
 * it.
 */
package app.live.player.texture

import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage

interface GiftEffectListener {

    fun handleEffect(msg: EffectMessage, assets: AssetsModel): Boolean

    fun onCancel()

    fun onDestroy()

}

/*
 * Logs sound-sticker events through the scene's EffectCenter depend(), adding the sticker's effect
 * id and its name when present. Download duration is measured from startTimes, which is keyed by
 * the effect id as a string.
 */
package live.effect.sound

import app.live.recharge2.Sticker
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager
import java.util.HashMap

object SoundStickerReporter {
    val startTimes = linkedMapOf<String, Long>()
    val endTimes = linkedMapOf<String, Long>()

    @JvmStatic
    fun reportDownloadDuration(sticker: Sticker, type: EffectFilterManager.EffectSceneType) {
        reportEvent(
            sticker,
            "live_voice_resource_download",
            type,
            hashMapOf("duration_ms" to (1.0f * (System.currentTimeMillis() - (startTimes[sticker.effectId.toString()] ?: 0L))).toString())
        )

        // Resets the start to 0 after reporting; a later report for the same id without a new
        // start measures from time 0.
        startTimes[sticker.effectId.toString()] = 0
    }

    fun reportEvent(
        sticker: Sticker,
        eventName: String,
        type: EffectFilterManager.EffectSceneType,
        content: HashMap<String, String> = hashMapOf()
    ) {
        // Entries are written into the caller's content map and overwrite any existing effect_id
        // or effect_name keys.
        sticker?.let {
            content["effect_id"] = it.effectId.toString()
            it.name?.let { name ->
                content["effect_name"] = name
            }

            EffectCenter.getInstance(type)
                .depend()
                .logEvent(eventName, content)
        }
    }
}

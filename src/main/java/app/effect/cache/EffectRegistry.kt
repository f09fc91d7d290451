package app.effect.cache

import com.ss.ugc.effectplatform.model.Effect
import java.util.concurrent.ConcurrentHashMap

/** The effects downloaded so far, by effect id (the channel's downloader fills it). */
object EffectRegistry {
    @JvmField
    val effects: MutableMap<String, Effect> = ConcurrentHashMap()
}

package app.effect.cache

import app.ref.Holder
import com.ss.ugc.effectplatform.model.EffectChannelResponse

/** The last channel response fetched for a channel, kept for later reads. */
class ChannelResponseCache {
    val response = Holder<EffectChannelResponse?>(null)
}

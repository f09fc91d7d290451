/*
 * Stores a fetched channel response in the request cache. When prefetch is enabled, it downloads
 * up to ten effects that are not yet registered and leaves completion to ChannelCacheCallback.
 * With prefetch off, the delegate is called at once.
 */
package app.effect.channel

import app.effect.cache.ChannelResponseCache
import app.effect.cache.EffectRegistry
import app.effect.callback.Callback2
import app.effect.exception.TaskException
import com.ss.ugc.effectplatform.model.EffectChannelResponse

class ChannelPrefetchCallback(
    val request: EffectChannel,
    val prefetchEnabled: Boolean,
    val delegate: Callback2<EffectChannelResponse>?,
) : Callback2<EffectChannelResponse> {

    override fun onSuccess(response: EffectChannelResponse) {
        val cache = request.responseCache.value as ChannelResponseCache
        cache.response.value = response

        if (!prefetchEnabled) {
            delegate?.onSuccess(response)
            return
        }

        val allEffects = response.all_category_effects
        val registeredEffects = EffectRegistry.effects.values.toList()
        // Effects are compared by equals against a snapshot of the registry values. For example,
        // 15 effects with 3 already registered leave 12, which are trimmed to the first 10 in list
        // order.
        val remaining = allEffects.filter { item ->
            !registeredEffects.contains(item)
        }
        val topEffects = if (remaining.size > 10) remaining.subList(0, 10) else remaining

        request.downloadEffectList(topEffects, ChannelCacheCallback(this, response))
    }

    override fun onFailure(response: EffectChannelResponse?, exception: TaskException) {
        delegate?.onFailure(response, exception)
    }
}

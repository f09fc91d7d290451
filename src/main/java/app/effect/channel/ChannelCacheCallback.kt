/*
 * Completes a channel prefetch: it merges the downloaded effects into the channel response and
 * forwards the result to the owning prefetch callback's delegate. The store key is built from the
 * response's panel and the request's config key, so onStart and persistCache must see the same
 * panel and key for the entry to go back where it came from.
 */
package app.effect.channel

import app.effect.callback.StartCallback
import app.effect.exception.TaskException
import app.ref.Holder
import app.util.EventParamUtils
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.EffectChannelResponse

/**
 * Narrows each category of the channel to the effects that were fetched.
 * The cached panel entry is taken out of the store in [onStart] and written back in [persistCache].
 */
class ChannelCacheCallback(
    val owner: ChannelPrefetchCallback,
    val response: EffectChannelResponse,
) : StartCallback<List<Effect>> {

    /**
     * This stays null if the store was absent or had no entry, and then persistCache writes
     * nothing.
     */
    val cachedPanel = Holder<String?>(null)

    override fun onStart() {
        val key = owner.request.config.key
        val cacheKey = "effectchannel${response.panel}$key"
        EventParamUtils.mutate(cachedPanel, EventParamUtils.getValue(owner.request.config.store)?.get(cacheKey))
        EventParamUtils.getValue(owner.request.config.store)?.remove(cacheKey)
    }

    override fun onSuccess(responseEffect: List<Effect>) {
        response.all_category_effects = responseEffect

        response.category_responses.forEach { cr ->
            val categoryEffects = mutableListOf<Effect>()
            // Effects are matched with contains, which uses equals. For example, a category of [a,
            // b, c] with a fetched list of [b, c, d] becomes [b, c]. A null total_effects becomes
            // an empty list.
            cr.total_effects?.forEach { effect ->
                if (responseEffect.contains(effect)) {
                    categoryEffects += effect
                }
            }
            cr.total_effects = categoryEffects
        }

        owner.delegate?.onSuccess(response)
    }

    /**
     * The delegate gets a null response, so any partial effect list is not passed on.
     */
    override fun onFailure(responseEffect: List<Effect>?, exception: TaskException) {
        owner.delegate?.onFailure(null, exception)
    }

    override fun persistCache() {
        val data = cachedPanel.value ?: return
        EventParamUtils.getValue(owner.request.config.store)?.put(
            "effectchannel${response.panel}${owner.request.config.key}",
            data,
        )
    }
}

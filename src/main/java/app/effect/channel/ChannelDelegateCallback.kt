/*
 * Records a successful channel response in the request's response cache before passing it to the
 * optional delegate. Failures skip the cache.
 */
package app.effect.channel

import app.effect.cache.ChannelResponseCache
import app.effect.callback.Callback2
import app.effect.exception.TaskException
import com.ss.ugc.effectplatform.model.EffectChannelResponse

class ChannelDelegateCallback(
    val request: EffectChannel,
    val delegate: Callback2<EffectChannelResponse>?,
) : Callback2<EffectChannelResponse> {

    override fun onSuccess(response: EffectChannelResponse) {
        // This cast throws if the cached value is null or is not a ChannelResponseCache.
        val cache = request.responseCache.value as ChannelResponseCache
        cache.response.value = response
        delegate?.onSuccess(response)
    }

    override fun onFailure(response: EffectChannelResponse?, exception: TaskException) {
        delegate?.onFailure(response, exception)
    }
}

/*
 * Adds a callback for cached responses that carries an extra boolean flag alongside the channel
 * response.
 */
package commerce.filter.callback;

import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

public interface EffectChannelPageCallback extends EffectChannelCallback {
    public void onChannelLoadedCached(EffectChannelResponse effectChannelResponse, boolean isLoadMoreCache);
}

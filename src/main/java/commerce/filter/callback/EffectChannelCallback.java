/*
 * Receives either a loaded channel response or a failure signal that carries no error detail.
 */
package commerce.filter.callback;

import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

public interface EffectChannelCallback {
    void onChannelLoaded(EffectChannelResponse response);

    void onChannelFailed();
}

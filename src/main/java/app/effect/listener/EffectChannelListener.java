package app.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import app.net.generic.EffectError;

/** The result of fetching an effect channel (a panel's categories and effects), or the error. */
public interface EffectChannelListener {
    void onSuccess(EffectChannelResponse response);

    void onError(EffectError error);
}

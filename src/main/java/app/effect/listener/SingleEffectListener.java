package app.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import app.net.generic.EffectError;

/** Follows the download of one effect: its start (optional), then success or failure. */
public interface SingleEffectListener {
    default void onStart(Effect effect) {
    }

    void onSuccess(Effect effect);

    void onFailure(Effect effect, EffectError error);
}

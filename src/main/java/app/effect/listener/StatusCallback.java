package app.effect.listener;

import app.net.generic.EffectError;

/** The result of an effect update check: whether an update is needed, or the error. */
public interface StatusCallback {
    void onUpdate(boolean needUpdate);

    void onError(EffectError error);
}

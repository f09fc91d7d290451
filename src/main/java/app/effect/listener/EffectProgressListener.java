package app.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Follows the download of one effect with its progress (a status and the total size in bytes);
 * onSuccess2 is told of an intermediate success that callers may ignore.
 */
public interface EffectProgressListener extends SingleEffectListener {
    default void onProgress(Effect effect, int downloadStatus, long totalBytes) {
    }

    default void onSuccess2(Effect effect) {
    }
}

/*
 * Forwards each download event to the listener held at construction and does nothing when that
 * listener is null. Failures reach the listener as an EffectError built by
 * ResultConverter.toError.
 */
package app.effect.callback.converter;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import app.effect.exception.TaskException;
import app.effect.listener.EffectProgressListener;
import app.effect.listener.SingleEffectListener;
import app.effect.queue.SingleCallback;

/** One effect's download for a SingleEffectListener (progress only for an EffectProgressListener). */
public class SingleEffectConverter implements SingleCallback {
    private final SingleEffectListener listener;

    public SingleEffectConverter(SingleEffectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Effect effect) {
        if (listener != null) {
            listener.onStart(effect);
        }
    }

    @Override
    public void onProgress(Effect effect, int progress, long totalBytes) {
        // instanceof is false for null, so this check also covers a null listener.
        if (listener instanceof EffectProgressListener) {
            ((EffectProgressListener) listener).onProgress(effect, progress, totalBytes);
        }
    }

    @Override
    public void onSuccess(Effect effect) {
        if (listener != null) {
            listener.onSuccess(effect);
        }
    }

    @Override
    public void onError(Effect effect, TaskException exception) {
        // onError funnels into onFailure, so the listener's onFailure is told of a failure
        // reported under either name.
        onFailure(effect, exception);
    }

    @Override
    public void onFailure(Effect effect, TaskException exception) {
        if (listener != null) {
            listener.onFailure(effect, ResultConverter.toError(exception));
        }
    }
}

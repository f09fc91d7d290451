/*
 * Adapts a Boolean task result to the callback given at construction, with failures mapped by
 * ResultConverter.toError.
 */
package app.effect.callback.converter;

import app.effect.exception.TaskException;
import app.effect.listener.StatusCallback;
import app.effect.queue.ResultCallback;

/** A panel's update check for a StatusCallback: true when the panel needs an update. */
public class StatusCallbackConverter implements ResultCallback<Boolean> {
    /**
     * Not checked for null, so it must be non-null by the time a result arrives.
     */
    private final StatusCallback callback;

    public StatusCallbackConverter(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean needUpdate) {
        // A null result counts as no update needed.
        callback.onUpdate(needUpdate != null && needUpdate);
    }

    @Override
    public void onError(Boolean response, TaskException exception) {
        onFailure(response, exception);
    }

    @Override
    public void onFailure(Boolean response, TaskException exception) {
        callback.onError(ResultConverter.toError(exception));
    }
}

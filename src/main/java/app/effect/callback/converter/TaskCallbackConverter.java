package app.effect.callback.converter;

import app.effect.exception.TaskException;
import app.effect.listener.TaskCallback;
import app.effect.queue.ResultCallback;

/**
 * An effect's update check for a TaskCallback: onStart when it needs an update (as when no version
 * is known), onStop when it is up to date; a failed check counts as needing one.
 */
public class TaskCallbackConverter implements ResultCallback<Boolean> {
    private final TaskCallback callback;

    public TaskCallbackConverter(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean needUpdate) {
        if (callback == null) {
            return;
        }
        if (needUpdate != null && needUpdate) {
            callback.onStart();
        } else {
            callback.onStop();
        }
    }

    @Override
    public void onError(Boolean response, TaskException exception) {
        onFailure(response, exception);
    }

    @Override
    public void onFailure(Boolean response, TaskException exception) {
        if (callback != null) {
            callback.onStart();
        }
    }
}

package app.effect.callback.converter;

import app.effect.callback.DoneCallback;
import app.effect.listener.SimpleCallback;

/** Tells a SimpleCallback when the cache operation is done. */
public class SimpleCallbackConverter implements DoneCallback {
    private final SimpleCallback callback;

    public SimpleCallbackConverter(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        callback.onDone();
    }
}

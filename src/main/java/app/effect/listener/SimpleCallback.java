package app.effect.listener;

/** Told once an effect operation (a resource download, an update check) is done. */
public interface SimpleCallback {
    void onDone();
}

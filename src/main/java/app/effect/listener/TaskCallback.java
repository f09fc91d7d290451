package app.effect.listener;

/** Told when an effect task (applying an effect, checking for an update) starts and stops. */
public interface TaskCallback {
    void onStart();

    void onStop();
}

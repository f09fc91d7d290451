/*
 * Callback contract for destroy, pause, resume and stop lifecycle events.
 */
package lifecycle;

/**
 * Receives lifecycle callbacks.
 */
public interface LifecycleListener {

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

}

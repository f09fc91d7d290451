package app.foreground;

import android.app.Activity;

/**
 * A ForegroundCallback that does nothing; subclasses override the events they care about.
 */
public abstract class ForegroundCallbackAdapter implements ForegroundCallback {
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onFront(Activity activity) {
    }

    @Override
    public void onBackground(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }
}

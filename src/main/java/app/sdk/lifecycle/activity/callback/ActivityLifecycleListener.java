package app.sdk.lifecycle.activity.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Receives the activity lifecycle events, the fragment attachments and the switches of the app
 * between front and background, from the observer it is registered with.
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, @Nullable Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onFragmentAttached(Activity activity, Fragment fragment);

    void onFront(Activity activity);

    void onBackground(Activity activity);
}

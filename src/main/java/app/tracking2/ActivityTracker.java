/*
 * Listens to activity lifecycle callbacks and records activity class names into the static fields
 * of TrackingState: the class of the activity brought to the front, an empty string once the app
 * goes to the background, and the class of the most recently paused activity. Each method that
 * reports first offers the call to PatchProxy and skips its own body when that call is supported.
 */
package app.tracking2;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.sdk.lifecycle.activity.callback.ActivityLifecycleListener;

/**
 * Track the foreground activity.
 */
public final class ActivityTracker implements ActivityLifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 93990).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 93992).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
    }

    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onBackground(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 93991).isSupported) {
            return;
        }
        // The empty string, the same as the field's initial value, marks that no activity is in
        // front.
        TrackingState.foregroundActivity ="";
    }

    @Override
    public void onFront(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 93994).isSupported) {
            return;
        }
        TrackingState.foregroundActivity = activity.getComponentName().getClassName();
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 93993).isSupported) {
            return;
        }
        // Neither resume nor background clears this, so it keeps the last paused activity until
        // another one pauses.
        TrackingState.pausedActivity = activity.getComponentName().getClassName();
    }
}

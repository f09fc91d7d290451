/*
 * Gives every ActivityLifecycleListener callback an empty body on top of AbstractMonitor, so a
 * concrete monitor overrides only the activity, fragment and front or background events it needs.
 */
package app.lifecycle.monitor;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;

import app.sdk.lifecycle.activity.callback.ActivityLifecycleListener;
import app.core.perf.lifecycle.AbstractMonitor;

/**
 * Kept abstract, so it is only used through subclasses, and any callback a subclass does not
 * override ignores its event.
 */
public abstract class ActivityLifecycleAdapter extends AbstractMonitor implements ActivityLifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {
    }

    @Override
    public void onFront(Activity activity) {
    }

    @Override
    public void onBackground(Activity activity) {
    }
}

/*
 * Puts a single wrapper in front of the process's current Instrumentation so that activity
 * creation, destruction and starts pass through it before being delegated. install reads the
 * Instrumentation by reflection. If it is of the class named by CLASS_NAME_MIRA_INSTRUMENTATION,
 * the wrapper is spliced into that object's mOrigin field; otherwise it replaces mInstrumentation
 * on the activity thread. Each create callback reports the activity to ActivityStubHolder,
 * reapplies theme and orientation, drops saved state from another APK and remaps window
 * animations. On Android Q and later, activities are started with rewritten copies of their
 * intents.
 */
package com.bytedance.thanos.hotupdate.hook;


import ext.sdk.thanos.common.util.ApkLog;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.process.AppEnv;
import sdk.app.upgrade.process.util.ApkUpdateUtils;
import ext.sdk.thanos.common.util.LoadFinishListener;
import app.reflect2.FieldReader;
import activity.stub.ActivityStubHolder;
import activity.stub.IncrementComponentManager;
import activity.intent.ActivityIntentHook;
import lib.thanos.hotupdate.runtime.hook.ImmersiveViewModel;
import hook.ShortcutManagerHook;
import shared.sdk.system.reflect.ActivityThreadHolder;
import lib.thanos.hotupdate.runtime.util.CastStateObserver;
import app.hotupdate.util.PackageInfoUtils;

public class ThanosInstrumentationHook extends InstrumentationWrapper {
    /**
     * Built lazily by getInstance; volatile so the double-checked locking there hands other
     * threads a fully constructed wrapper.
     */
    public static volatile ThanosInstrumentationHook sInstance;
    public static final String CLASS_NAME_MIRA_INSTRUMENTATION = "com.bytedance.mira.hook.delegate.MiraInstrumentation";

    public static ThanosInstrumentationHook getInstance() {
        if (sInstance == null) {
            synchronized (ThanosInstrumentationHook.class) {
                if (sInstance == null) {
                    sInstance = new ThanosInstrumentationHook();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized so two concurrent calls cannot both read the old Instrumentation and chain the
     * wrapper twice. Any reflection failure is caught and logged rather than thrown to the caller.
     */
    public static synchronized void install() {
        ApkLog.info("ThanosInstrumentationHook install start");
        try {
            Object activityThread = ActivityThreadHolder.get();
            Instrumentation curInstr = (Instrumentation) FieldReader.getField(activityThread, "mInstrumentation");
            ThanosInstrumentationHook instrHook = getInstance();
            if (!isNeedHoodInstrumentation(curInstr)) {
                ApkLog.info("InstrumentationHook already installed, skip..., this: " + getInstance()
                        + ", curInstr: " + curInstr + ", mBaseInstr: " + getInstance().getBaseInstrumentation());
            } else {
                // The wrapper goes between that object and its own delegate. mOrigin must be read
                // before it is overwritten, otherwise the wrapper would become its own base. Calls
                // then flow from the outer object through the wrapper to the old delegate.
                if (curInstr != null && curInstr.getClass().getName().equals(CLASS_NAME_MIRA_INSTRUMENTATION)) {
                    instrHook.setBaseInstrumentation((Instrumentation) FieldReader.getField(curInstr, "mOrigin"));
                    FieldReader.setField(curInstr, "mOrigin", instrHook);
                } else {
                    // The wrapper keeps the previous Instrumentation as its delegate and takes its
                    // place on the activity thread.
                    instrHook.setBaseInstrumentation(curInstr);
                    FieldReader.setField(activityThread, "mInstrumentation", instrHook);
                }
                ApkLog.info("ThanosInstrumentationHook install succeed, this: " + getInstance()
                        + ", curInstr: " + curInstr + ", mBaseInstr: " + getInstance().getBaseInstrumentation());
            }

        } catch (Throwable e) {
            ApkLog.error("InstrumentationHook hook failed", (Throwable) e);
        }
    }

    /**
     * Returns true when the wrapper is not yet in the chain. Checks run in order: null needs it;
     * the wrapper itself does not; with hot update disabled nothing else is hooked; any class
     * other than CLASS_NAME_MIRA_INSTRUMENTATION needs it; for that class it is needed unless
     * mOrigin already holds the wrapper.
     */
    public static boolean isNeedHoodInstrumentation(Instrumentation curInstr) {
        if (curInstr == null) {
            return true;
        }

        // 本身就是，不需要
        if (curInstr == getInstance()) {
            return false;
        }

        if (!ApkUpdateUtils.isHotUpdateEnabled()) {
            return false;
        }

        // 常规Instrumentation，需要
        if (!CLASS_NAME_MIRA_INSTRUMENTATION.equals(curInstr.getClass().getName())) {
            return true;
        }

        // If mOrigin cannot be read, this falls through to true, so install will try to hook, and
        // any failure there is caught.
        try {
            Instrumentation origin = (Instrumentation) FieldReader.getField(curInstr, "mOrigin");
            return !(origin == getInstance());
        } catch (Throwable ignore) {

        }

        return true;
    }

    /**
     * Trace marks bracket the ActivityStubHolder notification.
     */
    private void notifyActivityCreate(String activityName) {
        LoadFinishListener.trace("notifyMainProcessActivityCreate start");
        ActivityStubHolder.onActivityCreate(activityName);
        LoadFinishListener.trace("notifyMainProcessActivityCreate end");

    }

    private void notifyActivityDestroy(String activityName) {
        ActivityStubHolder.onActivityDestroy(activityName);
    }

    // On Android Q and above, a rewritten copy of the intent is started instead of the original
    private Intent wrapQHigherActivityIntent(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent newIntent = new Intent(intent);
            ActivityIntentHook.rewriteIntent(newIntent);
            return newIntent;
        }
        return intent;
    }

    private Intent[] wrapQHigherActivityIntents(Intent[] intents) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Builds a parallel array, so the caller's array and Intents stay unmodified and order
            // is kept: intents[0] becomes results[0].
            Intent[] results = new Intent[intents.length];
            for (int i = 0; i < intents.length; i++) {
                Intent intent = new Intent(intents[i]);
                ActivityIntentHook.rewriteIntent(intent);
                results[i] = intent;
            }
            return results;
        }
        return intents;
    }


    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // The activity is reported before any fix-up and before delegating, so the holder already
        // knows of it while onCreate runs.
        notifyActivityCreate(activity.getComponentName().getClassName());
        // A non-null entry from IncrementComponentManager gets orientation and theme from that
        // entry. Other activities look up their own ActivityInfo through PackageInfoUtils and get
        // the theme only.
        ActivityInfo activityInfo = IncrementComponentManager.getActivityInfo(activity.getClass().getName());
        if (activityInfo != null) {
            fixIncrementActivityParams(activity, activityInfo);
        } else {
            fixActivityParams(activity);
        }
        // Runs before delegating, so onCreate never receives a bundle saved by another APK.
        fixSavedInstanceState(icicle);
        ShortcutManagerHook.hookShortcutManager(activity);
        ImmersiveViewModel.apply(activity);
        super.callActivityOnCreate(activity, icicle);
        // Runs after delegating, so animation styles set during onCreate are remapped too.
        fixWindowAnimations(activity);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        // Same sequence as the two-argument overload; keep both in step when changing either.
        notifyActivityCreate(activity.getComponentName().getClassName());
        ActivityInfo activityInfo = IncrementComponentManager.getActivityInfo(activity.getClass().getName());
        if (activityInfo != null) {
            fixIncrementActivityParams(activity, activityInfo);
        } else {
            fixActivityParams(activity);
        }
        fixSavedInstanceState(icicle);
        ShortcutManagerHook.hookShortcutManager(activity);
        ImmersiveViewModel.apply(activity);
        super.callActivityOnCreate(activity, icicle, persistentState);
        fixWindowAnimations(activity);
    }

    @Override
    public Instrumentation.ActivityResult execStartActivity(
            Context context, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        // Every start path swaps in the possibly rewritten intent, while target, requestCode and
        // options pass through unchanged.
        return super.execStartActivity(context, contextThread, token, target,
                wrapQHigherActivityIntent(intent), requestCode, options);
    }

    @Override
    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, String target,
            Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target,
                wrapQHigherActivityIntent(intent), requestCode, options);
    }

    @Override
    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, String target,
            Intent intent, int requestCode, Bundle options, UserHandle user) {
        return super.execStartActivity(who, contextThread, token, target,
                wrapQHigherActivityIntent(intent), requestCode, options, user);
    }

    @Override
    public void execStartActivities(Context who, IBinder contextThread, IBinder token,
                                    Activity target, Intent[] intents, Bundle options) {
        super.execStartActivities(who, contextThread, token, target,
                wrapQHigherActivityIntents(intents), options);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        // Destruction is reported before the call is delegated.
        notifyActivityDestroy(activity.getComponentName().getClassName());
        super.callActivityOnDestroy(activity);
    }

    // State saved by a different APK is discarded
    private void fixSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // The identity is the installed APK's path from sourceDir. A bundle written while another
        // APK path was installed fails the comparison.
        String versionIdentity = savedInstanceState.getString("thanos.key_saved_instance_state_identity", "");
        String currentVersionIdentity = AppEnv.context.getApplicationInfo().sourceDir;
        if (!TextUtils.equals(versionIdentity, currentVersionIdentity)) {
            // clear empties the bundle in place, so the same object later handed to onCreate
            // carries no stale state.
            savedInstanceState.clear();
        }
    }

    private void fixActivityParams(Activity activity) {
        // With flag 0 no extra data is requested; when no info comes back, the activity is left as
        // is.
        android.content.pm.ActivityInfo activityInfo =
                (ActivityInfo) PackageInfoUtils.findComponentInfo(activity.getClass().getName(), 0);
        if (activityInfo == null) {
            return;
        }
        try {
            // applicationInfo is set before getThemeResource, which falls back to the
            // application's theme when the activity declares none. Failures are only logged, so
            // creation still proceeds.
            activityInfo.applicationInfo = activity.getApplicationInfo();
            activity.setTheme(activityInfo.getThemeResource());
        } catch (Throwable throwable) {
            ApkLog.error("fixActivityParams failed", throwable);
        }
    }

    private void fixIncrementActivityParams(Activity activity, ActivityInfo activityInfo) {
        // Orientation and theme sit in separate try blocks, so a failure in one still lets the
        // other apply.
        try {
            activity.setRequestedOrientation(activityInfo.screenOrientation);
        } catch (Throwable throwable) {
            ApkLog.error("fixActivityParams setRequestedOrientation failed", throwable);
        }
        try {
            activityInfo.applicationInfo = activity.getApplicationInfo();
            activity.setTheme(activityInfo.getThemeResource());
        } catch (Throwable throwable) {
            ApkLog.error("fixIncrementActivityParams failed", throwable);
        }
    }

    private void fixWindowAnimations(Activity activity) {
        // A windowAnimations value of 0 means no custom style and is left alone. Any other value
        // is mapped through CastStateObserver and written back with setAttributes, because editing
        // the attributes object alone does not update the window.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        int windowAnimations = layoutParams.windowAnimations;
        if (windowAnimations != 0) {
            layoutParams.windowAnimations = CastStateObserver.mapWindowAnimation(windowAnimations);
            activity.getWindow().setAttributes(layoutParams);
        }
    }
}

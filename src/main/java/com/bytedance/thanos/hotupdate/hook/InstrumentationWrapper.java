/*
 * Wraps another Instrumentation, held in mBase, and forwards each overridden Instrumentation call
 * to it, so a subclass can take the platform's place while the wrapped instance keeps doing the
 * work. Every override first calls PatchProxy.proxy with its arguments, the shared static
 * changeQuickRedirect and a per-method number; when the returned result reports isSupported, that
 * result is returned and the rest of the body is skipped. Otherwise the call goes to mBase when
 * one is set, and to the Instrumentation superclass when mBase is null. The activity-start methods
 * work differently: they reach mBase by reflection through ReflectInvoker, do nothing or return
 * null while mBase is null, and send failures to logExecStartActivityInvocationTargetException,
 * with some overloads rethrowing what mBase raised. mBase has to be set, through
 * setBaseInstrumentation or directly, before calls can reach the wrapped instance.
 */
package com.bytedance.thanos.hotupdate.hook;


import ext.sdk.thanos.common.util.ApkLog;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.TestLooperManager;
import android.os.UserHandle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.reflect2.ReflectInvoker;
import java.lang.reflect.InvocationTargetException;

/**
 * Abstract, so only a subclass is ever instantiated. Because it extends Instrumentation, an
 * instance can be placed anywhere an Instrumentation is expected, while mBase holds the instance
 * it forwards to.
 */
public abstract class InstrumentationWrapper extends Instrumentation {
    /**
     * Static, so one value is shared by every instance. Each PatchProxy.proxy call below receives
     * it, and the isSupported flag of that call decides whether a method's own body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Names of the two reflected start methods. They match the string literals passed to
     * ReflectInvoker in the exec methods further down.
     */
    public static final String EXEC_START_ACTIVITIES = "execStartActivities";
    public static final String EXEC_START_ACTIVITY = "execStartActivity";
    /**
     * The wrapped instance, public and also set by setBaseInstrumentation. While it is null, most
     * overrides fall back to the superclass implementation, but the exec start methods neither
     * start anything nor call super.
     */
    public Instrumentation mBase;

    /**
     * Decides whether a throwable caught around a reflective execStartActivity call gets logged.
     * It unwraps an InvocationTargetException to see what mBase's method threw. Anything that is
     * not an ActivityNotFoundException is logged, as is one with no message, and one whose message
     * names the stub activities. Returns without a value in every case, so callers choose
     * separately whether to rethrow.
     */
    private void logExecStartActivityInvocationTargetException(Throwable tr) {
        // A patch that takes over this method skips all of the checks and logging below.
        if (PatchProxy.proxy(new Object[]{tr}, this, changeQuickRedirect, false, 118905).isSupported) {
            return;
        }
        // A null throwable is ignored, so callers can pass whatever their catch block holds
        // without checking it first.
        if (tr == null) {
            return;
        }
        // A throwable that is not an InvocationTargetException is logged whole. Its message
        // differs from the later log lines only by the trailing exclamation mark.
        if (!(tr instanceof InvocationTargetException)) {
            ApkLog.error("execStartActivity failed!", tr);
            return;
        }

        InvocationTargetException exception = (InvocationTargetException) tr;
        // The target is the throwable raised inside the invoked method. If it is null, it fails
        // the instanceof test below and the wrapper is logged.
        Throwable targetException = exception.getTargetException();

        // For any other target type, such as a SecurityException raised by mBase, the wrapper is
        // logged together with its cause.
        if (!(targetException instanceof ActivityNotFoundException)) {
            ApkLog.error("execStartActivity failed", exception);
            return;
        }

        // The message is checked for null here because toLowerCase is called on it next. An
        // ActivityNotFoundException without a message is therefore logged rather than dropped.
        String message = targetException.getMessage();
        if (message == null) {
            ApkLog.error("execStartActivity failed", exception);
            return;
        }

        // An ActivityNotFoundException with a message is logged only when it concerns the stub activities
        if (message.toLowerCase().contains(".hotupdate.comp.activity.activitystubs")) {
            // The comparison ignores case because the message is lowered first, so text containing
            // .hotupdate.comp.activity.ActivityStubs matches. A message without that substring
            // falls past this block, and the method ends without writing anything to the log.
            ApkLog.error("execStartActivity failed", exception);
            return;
        }
    }

    /**
     * Returns mBase as it stands, which is null until a base has been set.
     */
    public Instrumentation getBaseInstrumentation() {
        return this.mBase;
    }

    /**
     * Every value-returning override follows the same pattern. If the patch result reports
     * isSupported, its value is cast and returned; otherwise mBase's answer is returned, or the
     * superclass's answer when mBase is null. A patch value of the wrong type fails at the cast.
     */
    @Override // android.app.Instrumentation
    public TestLooperManager acquireLooperManager(Looper looper) {
        // The arguments are packed into the Object array in their declared order, so a patch
        // receives them by position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{looper}, this, changeQuickRedirect, false, 118895);
        if (result.isSupported) {
            return (TestLooperManager) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.acquireLooperManager(looper);
        }
        // Reached only while mBase is null.
        return super.acquireLooperManager(looper);
    }

    /**
     * Every void override uses the same chain. A supported patch ends the call; otherwise the
     * else-if branches send it to either mBase or super, never both. Here that means the monitor
     * is registered with exactly one of the two.
     */
    @Override // android.app.Instrumentation
    public void addMonitor(Instrumentation.ActivityMonitor monitor) {
        if (PatchProxy.proxy(new Object[]{monitor}, this, changeQuickRedirect, false, 118886).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.addMonitor(monitor);
        } else {
            super.addMonitor(monitor);
        }
    }

    /**
     * Once a base is set, results go to mBase alone, and the superclass never receives them.
     */
    @Override // android.app.Instrumentation
    public void addResults(Bundle results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 118866).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.addResults(results);
        } else {
            super.addResults(results);
        }
    }

    /**
     * With a base set, the activity's creation callbacks run through mBase's implementation. The
     * wrapper does no work of its own before or after the call.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        if (PatchProxy.proxy(new Object[]{activity, icicle}, this, changeQuickRedirect, false, 118859).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnCreate(activity, icicle);
        } else {
            super.callActivityOnCreate(activity, icicle);
        }
    }

    /**
     * The destroy callback follows the same rule: mBase when set, otherwise super.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnDestroy(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118843).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnDestroy(activity);
        } else {
            super.callActivityOnDestroy(activity);
        }
    }

    /**
     * The intent is passed on unchanged; the wrapper neither reads nor rewrites it.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, 118883).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnNewIntent(activity, intent);
        } else {
            super.callActivityOnNewIntent(activity, intent);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnPause(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118840).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnPause(activity);
        } else {
            super.callActivityOnPause(activity);
        }
    }

    /**
     * Two-argument form. The PersistableBundle overload further down is forwarded on its own and
     * does not pass through this method.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        if (PatchProxy.proxy(new Object[]{activity, icicle}, this, changeQuickRedirect, false, 118873).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnPostCreate(activity, icicle);
        } else {
            super.callActivityOnPostCreate(activity, icicle);
        }
    }

    /**
     * Restart, start, resume, pause and stop are each delegated separately. A subclass that
     * overrides one of them does not change how the others are routed.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnRestart(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118906).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnRestart(activity);
        } else {
            super.callActivityOnRestart(activity);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 118869).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        } else {
            super.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnResume(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118858).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnResume(activity);
        } else {
            super.callActivityOnResume(activity);
        }
    }

    /**
     * outState is filled by whichever implementation handles the call. The wrapper never reads it.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        if (PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false, 118904).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnSaveInstanceState(activity, outState);
        } else {
            super.callActivityOnSaveInstanceState(activity, outState);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnStart(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118848).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnStart(activity);
        } else {
            super.callActivityOnStart(activity);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnStop(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118907).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnStop(activity);
        } else {
            super.callActivityOnStop(activity);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnUserLeaving(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118879).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnUserLeaving(activity);
        } else {
            super.callActivityOnUserLeaving(activity);
        }
    }

    /**
     * Application creation also goes through mBase when one is set, so a base installed before
     * this call handles the application's onCreate.
     */
    @Override // android.app.Instrumentation
    public void callApplicationOnCreate(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 118897).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callApplicationOnCreate(app);
        } else {
            super.callApplicationOnCreate(app);
        }
    }

    /**
     * minHits is boxed into an Integer for the patch array, and the patch result is unboxed from a
     * Boolean on return.
     */
    @Override // android.app.Instrumentation
    public boolean checkMonitorHit(Instrumentation.ActivityMonitor monitor, int minHits) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{monitor, new Integer(minHits)}, this, changeQuickRedirect, false, 118876);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.checkMonitorHit(monitor, minHits);
        }
        return super.checkMonitorHit(monitor, minHits);
    }

    /**
     * Methods with no parameters pass PatchProxy an empty array, not null.
     */
    @Override // android.app.Instrumentation
    public void endPerformanceSnapshot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118890).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.endPerformanceSnapshot();
        } else {
            super.endPerformanceSnapshot();
        }
    }

    /**
     * Starts several activities by calling mBase's method of the same name reflectively. While
     * mBase is null the call does nothing, and unlike most overrides it never falls back to super.
     * Any throwable is logged and not rethrown, so the caller gets no sign that the start failed.
     */
    @Override // android.app.Instrumentation
    public void execStartActivities(Context who, IBinder contextThread, IBinder token, Activity target, Intent[] intents, Bundle options) {
        if (PatchProxy.proxy(new Object[]{who, contextThread, token, target, intents, options}, this, changeQuickRedirect, false, 118875).isSupported) {
            return;
        }
        try {
            if (this.mBase != null) {
                // The Class array gives the exact parameter types of the overload being looked up,
                // with Intent[].class for the array of intents.
                ReflectInvoker.invokeMethod(this.mBase, "execStartActivities", new Object[]{who, contextThread, token, target, intents, options}, new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent[].class, Bundle.class});
            }
        } catch (Throwable t) {
            // Logged directly here, without the unwrapping and filtering that
            // logExecStartActivityInvocationTargetException performs for the single-activity
            // overloads.
            ApkLog.error("execStartActivities failed!", t);
        }
    }

    @TargetApi(14)
    public Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 118860);
        if (result.isSupported) {
            return (Instrumentation.ActivityResult) result.result;
        }
        try {
            if (this.mBase != null) {
                // Integer.TYPE names the primitive int parameter of the looked-up method, and it
                // pairs with the boxed Integer.valueOf(requestCode) in the same position of the
                // argument array.
                return (Instrumentation.ActivityResult) ReflectInvoker.invokeMethod(this.mBase, "execStartActivity", new Object[]{who, contextThread, token, target, intent, Integer.valueOf(requestCode)}, new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE});
            }
        } catch (Throwable t) {
            // A runtime exception thrown inside mBase is passed on to the caller. Any other
            // throwable is logged and swallowed at this point.
            logExecStartActivityInvocationTargetException(t);
            if (t instanceof InvocationTargetException && ((InvocationTargetException) t).getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ((InvocationTargetException) t).getTargetException();
            }
            return null;
        }
        // Reached only while mBase is null, because a successful reflective call returns inside
        // the try block.
        return null;
    }

    /**
     * resultCode is boxed for the patch array. Finishing goes to mBase alone when one is set.
     */
    @Override // android.app.Instrumentation
    public void finish(int resultCode, Bundle results) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), results}, this, changeQuickRedirect, false, 118872).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.finish(resultCode, results);
        } else {
            super.finish(resultCode, results);
        }
    }

    /**
     * Counter and status getters such as this one return mBase's Bundle directly. Once a base is
     * set, callers see the base's counts, not the wrapper's inherited ones.
     */
    @Override // android.app.Instrumentation
    public Bundle getAllocCounts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118898);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getAllocCounts();
        }
        return super.getAllocCounts();
    }

    @Override // android.app.Instrumentation
    public Bundle getBinderCounts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118851);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getBinderCounts();
        }
        return super.getBinderCounts();
    }

    /**
     * The component name reported is mBase's when one is set, not the one inherited by the
     * wrapper.
     */
    @Override // android.app.Instrumentation
    public ComponentName getComponentName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118850);
        if (result.isSupported) {
            return (ComponentName) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getComponentName();
        }
        return super.getComponentName();
    }

    /**
     * The context comes from mBase when one is set. getTargetContext below is routed independently
     * by the same rule.
     */
    @Override // android.app.Instrumentation
    public Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118857);
        if (result.isSupported) {
            return (Context) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getContext();
        }
        return super.getContext();
    }

    @Override // android.app.Instrumentation
    public String getProcessName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118862);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getProcessName();
        }
        return super.getProcessName();
    }

    @Override // android.app.Instrumentation
    public Context getTargetContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118892);
        if (result.isSupported) {
            return (Context) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getTargetContext();
        }
        return super.getTargetContext();
    }

    /**
     * The flag-taking overload further down is delegated separately, so both overloads return
     * mBase's UiAutomation when one is set.
     */
    @Override // android.app.Instrumentation
    public UiAutomation getUiAutomation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118885);
        if (result.isSupported) {
            return (UiAutomation) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getUiAutomation();
        }
        return super.getUiAutomation();
    }

    /**
     * id and flag are boxed as two Integers in declared order. The menu variant below follows the
     * same layout.
     */
    @Override // android.app.Instrumentation
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetActivity, new Integer(id), new Integer(flag)}, this, changeQuickRedirect, false, 118868);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.invokeContextMenuAction(targetActivity, id, flag);
        }
        return super.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override // android.app.Instrumentation
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetActivity, new Integer(id), new Integer(flag)}, this, changeQuickRedirect, false, 118880);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.invokeMenuActionSync(targetActivity, id, flag);
        }
        return super.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override // android.app.Instrumentation
    public boolean isProfiling() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118901);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.isProfiling();
        }
        return super.isProfiling();
    }

    /**
     * Both newActivity overloads let mBase construct the activity. There is no catch here, so the
     * checked instantiation exceptions thrown by mBase or super reach the caller unchanged.
     */
    @Override // android.app.Instrumentation
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws IllegalAccessException, InstantiationException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance}, this, changeQuickRedirect, false, 118855);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
        }
        return super.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    /**
     * Creating the Application follows the same rule. ClassNotFoundException and the instantiation
     * exceptions propagate unchanged, and nothing is logged.
     */
    @Override // android.app.Instrumentation
    public Application newApplication(ClassLoader cl, String className, Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cl, className, context}, this, changeQuickRedirect, false, 118854);
        if (result.isSupported) {
            return (Application) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.newApplication(cl, className, context);
        }
        return super.newApplication(cl, className, context);
    }

    /**
     * The arguments Bundle is forwarded as received. The superclass handles it only while mBase is
     * null.
     */
    @Override // android.app.Instrumentation
    public void onCreate(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 118842).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.onCreate(arguments);
        } else {
            super.onCreate(arguments);
        }
    }

    @Override // android.app.Instrumentation
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118889).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.onDestroy();
        } else {
            super.onDestroy();
        }
    }

    /**
     * Returns mBase's Boolean result for the exception unchanged, so the base alone decides how
     * the caller treats it.
     */
    @Override // android.app.Instrumentation
    public boolean onException(Object obj, Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, e}, this, changeQuickRedirect, false, 118852);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.onException(obj, e);
        }
        return super.onException(obj, e);
    }

    @Override // android.app.Instrumentation
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118878).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.onStart();
        } else {
            super.onStart();
        }
    }

    @Override // android.app.Instrumentation
    public void removeMonitor(Instrumentation.ActivityMonitor monitor) {
        if (PatchProxy.proxy(new Object[]{monitor}, this, changeQuickRedirect, false, 118871).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.removeMonitor(monitor);
        } else {
            super.removeMonitor(monitor);
        }
    }

    /**
     * The runnable is handed over untouched. Any blocking or threading behaviour comes from mBase
     * or the superclass, not from this wrapper.
     */
    @Override // android.app.Instrumentation
    public void runOnMainSync(Runnable runner) {
        if (PatchProxy.proxy(new Object[]{runner}, this, changeQuickRedirect, false, 118893).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.runOnMainSync(runner);
        } else {
            super.runOnMainSync(runner);
        }
    }

    /**
     * keyCode is boxed as an Integer for the patch array before being forwarded.
     */
    @Override // android.app.Instrumentation
    public void sendCharacterSync(int keyCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(keyCode)}, this, changeQuickRedirect, false, 118870).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.sendCharacterSync(keyCode);
        } else {
            super.sendCharacterSync(keyCode);
        }
    }

    @Override // android.app.Instrumentation
    public void sendKeyDownUpSync(int key) {
        if (PatchProxy.proxy(new Object[]{new Integer(key)}, this, changeQuickRedirect, false, 118896).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.sendKeyDownUpSync(key);
        } else {
            super.sendKeyDownUpSync(key);
        }
    }

    @Override // android.app.Instrumentation
    public void sendKeySync(KeyEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 118882).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.sendKeySync(event);
        } else {
            super.sendKeySync(event);
        }
    }

    @Override // android.app.Instrumentation
    public void sendPointerSync(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 118887).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.sendPointerSync(event);
        } else {
            super.sendPointerSync(event);
        }
    }

    @Override // android.app.Instrumentation
    public void sendStatus(int resultCode, Bundle results) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), results}, this, changeQuickRedirect, false, 118899).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.sendStatus(resultCode, results);
        } else {
            super.sendStatus(resultCode, results);
        }
    }

    /**
     * str is forwarded as it is, null included; the wrapper does no check of its own.
     */
    @Override // android.app.Instrumentation
    public void sendStringSync(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 118909).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.sendStringSync(str);
        } else {
            super.sendStringSync(str);
        }
    }

    @Override // android.app.Instrumentation
    public void sendTrackballEventSync(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 118853).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.sendTrackballEventSync(event);
        } else {
            super.sendTrackballEventSync(event);
        }
    }

    @Override // android.app.Instrumentation
    public void setAutomaticPerformanceSnapshots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118867).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.setAutomaticPerformanceSnapshots();
        } else {
            super.setAutomaticPerformanceSnapshots();
        }
    }

    /**
     * Replaces mBase with no checks and without consulting PatchProxy. Passing null makes most
     * overrides fall back to superclass behaviour. Passing this wrapper itself would make every
     * delegated call recurse into itself.
     */
    public void setBaseInstrumentation(Instrumentation mInstrumentation) {
        this.mBase = mInstrumentation;
    }

    @Override // android.app.Instrumentation
    public void setInTouchMode(boolean inTouch) {
        // The boolean reaches PatchProxy as a Byte: true becomes 1 and false becomes 0.
        if (PatchProxy.proxy(new Object[]{new Byte(inTouch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118844).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.setInTouchMode(inTouch);
        } else {
            super.setInTouchMode(inTouch);
        }
    }

    @Override // android.app.Instrumentation
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118865).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.start();
        } else {
            super.start();
        }
    }

    @Override // android.app.Instrumentation
    public Instrumentation.ActivityMonitor addMonitor(IntentFilter filter, Instrumentation.ActivityResult result, boolean block) {
        // block is encoded as a Byte, 1 or 0, like the other booleans. The returned monitor is the
        // one created by whichever implementation handled the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filter, result, new Byte(block ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118900);
        if (proxyResult.isSupported) {
            return (Instrumentation.ActivityMonitor) proxyResult.result;
        } else if (this.mBase != null) {
            return this.mBase.addMonitor(filter, result, block);
        } else {
            return super.addMonitor(filter, result, block);
        }
    }

    /**
     * Separate overload that forwards to mBase's three-argument form. It does not go through the
     * two-argument override above.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        if (PatchProxy.proxy(new Object[]{activity, icicle, persistentState}, this, changeQuickRedirect, false, 118846).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnCreate(activity, icicle, persistentState);
        } else {
            super.callActivityOnCreate(activity, icicle, persistentState);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnPostCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        if (PatchProxy.proxy(new Object[]{activity, icicle, persistentState}, this, changeQuickRedirect, false, 118861).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnPostCreate(activity, icicle, persistentState);
        } else {
            super.callActivityOnPostCreate(activity, icicle, persistentState);
        }
    }

    @Override // android.app.Instrumentation
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState, persistentState}, this, changeQuickRedirect, false, 118911).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
        } else {
            super.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
        }
    }

    /**
     * Routes exactly like the other void overrides. The early return followed by a separate if
     * gives the same result as the else-if chains used elsewhere.
     */
    @Override // android.app.Instrumentation
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState, PersistableBundle persistentState) {
        if (PatchProxy.proxy(new Object[]{activity, outState, persistentState}, this, changeQuickRedirect, false, 118849).isSupported) {
            return;
        }
        if (this.mBase != null) {
            this.mBase.callActivityOnSaveInstanceState(activity, outState, persistentState);
        } else {
            super.callActivityOnSaveInstanceState(activity, outState, persistentState);
        }
    }

    /**
     * flags is boxed as an Integer, so a patch reads it as the only element of the array.
     */
    @Override // android.app.Instrumentation
    public UiAutomation getUiAutomation(int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(flags)}, this, changeQuickRedirect, false, 118874);
        if (result.isSupported) {
            return (UiAutomation) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.getUiAutomation(flags);
        }
        return super.getUiAutomation(flags);
    }

    /**
     * A ClassNotFoundException thrown while mBase resolves className propagates straight to the
     * caller.
     */
    @Override // android.app.Instrumentation
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cl, className, intent}, this, changeQuickRedirect, false, 118910);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.newActivity(cl, className, intent);
        }
        return super.newActivity(cl, className, intent);
    }

    /**
     * Starting an activity synchronously goes to mBase or super directly, not through the
     * reflective exec path, so no failure logging applies here.
     */
    @Override // android.app.Instrumentation
    public Activity startActivitySync(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 118908);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.startActivitySync(intent);
        }
        return super.startActivitySync(intent);
    }

    /**
     * Start and stop pairs, such as this method and stopAllocCounting, reach whichever target is
     * current when each is called. Changing mBase between the two calls sends the stop to a
     * different instance.
     */
    @Override // android.app.Instrumentation
    public void startAllocCounting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118841).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.startAllocCounting();
        } else {
            super.startAllocCounting();
        }
    }

    @Override // android.app.Instrumentation
    public void startPerformanceSnapshot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118894).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.startPerformanceSnapshot();
        } else {
            super.startPerformanceSnapshot();
        }
    }

    /**
     * Paired with stopProfiling below, and subject to the same rule: mBase should not change
     * between the two calls.
     */
    @Override // android.app.Instrumentation
    public void startProfiling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118856).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.startProfiling();
        } else {
            super.startProfiling();
        }
    }

    @Override // android.app.Instrumentation
    public void stopAllocCounting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118884).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.stopAllocCounting();
        } else {
            super.stopAllocCounting();
        }
    }

    @Override // android.app.Instrumentation
    public void stopProfiling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118912).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.stopProfiling();
        } else {
            super.stopProfiling();
        }
    }

    /**
     * The recipient runs by the rules of whichever implementation receives it.
     */
    @Override // android.app.Instrumentation
    public void waitForIdle(Runnable recipient) {
        if (PatchProxy.proxy(new Object[]{recipient}, this, changeQuickRedirect, false, 118888).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.waitForIdle(recipient);
        } else {
            super.waitForIdle(recipient);
        }
    }

    @Override // android.app.Instrumentation
    public void waitForIdleSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118863).isSupported) {
            return;
        } else if (this.mBase != null) {
            this.mBase.waitForIdleSync();
        } else {
            super.waitForIdleSync();
        }
    }

    /**
     * May block until the monitor is hit. When a base is set, the wait happens inside mBase.
     */
    @Override // android.app.Instrumentation
    public Activity waitForMonitor(Instrumentation.ActivityMonitor monitor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{monitor}, this, changeQuickRedirect, false, 118845);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.waitForMonitor(monitor);
        }
        return super.waitForMonitor(monitor);
    }

    /**
     * timeOut is boxed as a Long for the patch array and is passed on unchanged.
     */
    @Override // android.app.Instrumentation
    public Activity waitForMonitorWithTimeout(Instrumentation.ActivityMonitor monitor, long timeOut) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{monitor, new Long(timeOut)}, this, changeQuickRedirect, false, 118877);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.waitForMonitorWithTimeout(monitor, timeOut);
        }
        return super.waitForMonitorWithTimeout(monitor, timeOut);
    }

    /**
     * The options Bundle goes along with the intent. The one-argument startActivitySync above is
     * routed separately.
     */
    @Override // android.app.Instrumentation
    public Activity startActivitySync(Intent intent, Bundle options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, options}, this, changeQuickRedirect, false, 118847);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        if (this.mBase != null) {
            return this.mBase.startActivitySync(intent, options);
        }
        return super.startActivitySync(intent, options);
    }

    public Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode, Bundle options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 118891);
        if (result.isSupported) {
            return (Instrumentation.ActivityResult) result.result;
        }
        try {
            if (this.mBase != null) {
                // Fragment.class in the fourth slot selects the Fragment overload of mBase's
                // method, not the Activity one.
                return (Instrumentation.ActivityResult) ReflectInvoker.invokeMethod(this.mBase, "execStartActivity", new Object[]{who, contextThread, token, target, intent, Integer.valueOf(requestCode), options}, new Class[]{Context.class, IBinder.class, IBinder.class, Fragment.class, Intent.class, Integer.TYPE, Bundle.class});
            }
            // With mBase null, no start is attempted and the caller receives null.
            return null;
        } catch (Throwable t) {
            logExecStartActivityInvocationTargetException(t);
            return null;
        }
    }

    @Override // android.app.Instrumentation
    public Instrumentation.ActivityMonitor addMonitor(String cls, Instrumentation.ActivityResult result, boolean block) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls, result, new Byte(block ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118881);
        if (proxyResult.isSupported) {
            return (Instrumentation.ActivityMonitor) proxyResult.result;
        } else if (this.mBase != null) {
            return this.mBase.addMonitor(cls, result, block);
        } else {
            return super.addMonitor(cls, result, block);
        }
    }

    /**
     * Start path for an Activity target with an options Bundle. Only an ActivityNotFoundException
     * raised inside mBase is rethrown; any other throwable is passed to the logger and the method
     * returns null.
     */
    @Override // android.app.Instrumentation
    public Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 118903);
        if (result.isSupported) {
            return (Instrumentation.ActivityResult) result.result;
        }
        try {
            if (this.mBase != null) {
                return (Instrumentation.ActivityResult) ReflectInvoker.invokeMethod(this.mBase, "execStartActivity", new Object[]{who, contextThread, token, target, intent, Integer.valueOf(requestCode), options}, new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE, Bundle.class});
            }
            return null;
        } catch (Throwable t) {
            logExecStartActivityInvocationTargetException(t);
            // The exception is unwrapped before being thrown, so the caller sees the
            // ActivityNotFoundException itself rather than the reflection wrapper.
            if (t instanceof InvocationTargetException && ((InvocationTargetException) t).getTargetException() instanceof ActivityNotFoundException) {
                throw (ActivityNotFoundException) ((InvocationTargetException) t).getTargetException();
            }
            return null;
        }
    }

    /**
     * String-targeted start. Every failure is logged through the shared helper and becomes null;
     * nothing is rethrown.
     */
    @Override // android.app.Instrumentation
    public Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 118902);
        if (result.isSupported) {
            return (Instrumentation.ActivityResult) result.result;
        }
        try {
            if (this.mBase != null) {
                // The Object and Class arrays are positional and must agree entry by entry; for
                // example, the sixth entry is Integer.valueOf(requestCode) paired with
                // Integer.TYPE.
                return (Instrumentation.ActivityResult) ReflectInvoker.invokeMethod(this.mBase, "execStartActivity", new Object[]{who, contextThread, token, target, intent, Integer.valueOf(requestCode), options}, new Class[]{Context.class, IBinder.class, IBinder.class, String.class, Intent.class, Integer.TYPE, Bundle.class});
            }
            return null;
        } catch (Throwable t) {
            logExecStartActivityInvocationTargetException(t);
            return null;
        }
    }

    /**
     * Extends the String-targeted form with a UserHandle. The extra UserHandle.class entry must
     * stay at the same position as the user argument in the Object array, or a different signature
     * is looked up.
     */
    @Override // android.app.Instrumentation
    public Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options, UserHandle user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode), options, user}, this, changeQuickRedirect, false, 118864);
        if (result.isSupported) {
            return (Instrumentation.ActivityResult) result.result;
        }
        try {
            if (this.mBase != null) {
                return (Instrumentation.ActivityResult) ReflectInvoker.invokeMethod(this.mBase, "execStartActivity", new Object[]{who, contextThread, token, target, intent, Integer.valueOf(requestCode), options, user}, new Class[]{Context.class, IBinder.class, IBinder.class, String.class, Intent.class, Integer.TYPE, Bundle.class, UserHandle.class});
            }
            // Null is returned both when mBase is null and, in the catch below, when the
            // reflective call fails, so callers cannot tell these cases apart by the result.
            return null;
        } catch (Throwable t) {
            logExecStartActivityInvocationTargetException(t);
            return null;
        }
    }
}

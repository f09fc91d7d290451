/*
 * Rewrites activity launch transactions on API 28 and later, so that a launch sent through a stub
 * component reaches the real target activity. The static block loads the servertransaction
 * classes. A load failure there is fatal on API 28 and higher, and below that the fields are
 * simply left null. hookLaunchTransaction acts only when the lifecycle request is a
 * ResumeActivityItem and the first callback is a LaunchActivityItem. It then installs the
 * ActivityClientController hook and restores the component saved under "thanos_old_component", but
 * only if IncrementComponentManager knows that class. Finally it patches the launch item's
 * ActivityInfo with the app's ApplicationInfo and the target's theme. getInstance gives a lazily
 * built shared instance, and the other two methods are standalone reflection helpers.
 */
package hook.system;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import live.util2.LiveUtils;
import app.process.AppEnv;
import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;
import activity.stub.IncrementComponentManager;
import app.core.runtime.hotupdate.hook.ActivityClientControllerHook;
import com.bytedance.thanos.common.util.ThanosReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.runtime.hotupdate.util.IntentExtrasUtils;
import app.core.runtime.hotupdate.util.Logger2;
import app.hotupdate.util.PackageInfoUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class ActivityClientHook {
    /**
     * Robust patch redirect: when PatchProxy.proxy reports isSupported for a method's id, the
     * patch's result is used instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Class<?> clientTransactionClass;
    public static ActivityClientHook instance = null;
    public static final Class<?> launchActivityItemClass;
    public static final Class<?> resumeActivityItemClass;

    static {
        Class<?> clientTransaction = null;
        Class<?> resumeActivityItem = null;
        Class<?> launchActivityItem = null;
        try {
            clientTransaction = Class.forName("android.app.servertransaction.ClientTransaction");
        } catch (Throwable th) {
            if (Build.VERSION.SDK_INT >= 28) {
                Logger2.error("cannot load class: android.app.servertransaction.ClientTransaction");
                throw new RuntimeException("cannot load class: android.app.servertransaction.ClientTransaction");
            }
        }
        try {
            resumeActivityItem = Class.forName("android.app.servertransaction.ResumeActivityItem");
        } catch (Throwable th) {
            if (Build.VERSION.SDK_INT >= 28) {
                Logger2.error("cannot load class: android.app.servertransaction.ResumeActivityItem");
                throw new RuntimeException("cannot load class: android.app.servertransaction.ResumeActivityItem");
            }
        }
        try {
            launchActivityItem = Class.forName("android.app.servertransaction.LaunchActivityItem");
        } catch (Throwable th) {
            if (Build.VERSION.SDK_INT >= 28) {
                Logger2.error("cannot load class: android.app.servertransaction.LaunchActivityItem");
                throw new RuntimeException("cannot load class: android.app.servertransaction.LaunchActivityItem");
            }
        }
        clientTransactionClass = clientTransaction;
        resumeActivityItemClass = resumeActivityItem;
        launchActivityItemClass = launchActivityItem;
    }

    /**
     * The instance is created lazily under the class lock, and the null check is repeated inside
     * the lock so that racing callers get one instance.
     */
    public static ActivityClientHook getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118973);
        if (proxy.isSupported) {
            return (ActivityClientHook) proxy.result;
        }
        if (instance == null) {
            synchronized (ActivityClientHook.class) {
                if (instance == null) {
                    instance = new ActivityClientHook();
                }
            }
        }
        return instance;
    }

    /**
     * Uses reflection to read the record's token field, fetch the activity manager through
     * ActivityManagerNative.getDefault and call setRequestedOrientation(token, orientation). Every
     * failure is caught and only logged as a warning.
     */
    public final void fixScreenOrientation(Object activityRecord, int screenOrientation) {
        if (PatchProxy.proxy(new Object[]{activityRecord, new Integer(screenOrientation)}, this, changeQuickRedirect, false, 118968).isSupported) {
            return;
        }
        try {
            Object token = ThanosReflectUtils.b(activityRecord, "token").get(activityRecord);
            Object invoke = ThanosReflectUtils.c(Class.forName("android.app.ActivityManagerNative"), "getDefault").invoke(null, new Object[0]);
            ThanosReflectUtils.d(invoke, "setRequestedOrientation", IBinder.class, Integer.TYPE).invoke(invoke, token, Integer.valueOf(screenOrientation));
        } catch (Throwable th) {
            Logger2.warn("Failed to fix screen orientation.", th);
        }
    }

    /**
     * Goes from the source's runtime class up to Object and copies every declared non-static,
     * non-synthetic field, private ones included, into target. A field that fails to copy is
     * logged and skipped, so the copy can be partial. The target must be of the same class or a
     * subclass, or field.set fails for each field.
     */
    public final void copyInstanceFields(ActivityInfo target, ActivityInfo source) {
        if (!PatchProxy.proxy(new Object[]{target, source}, this, changeQuickRedirect, false, 118970).isSupported && !PatchProxy.proxy(new Object[]{source, target}, this, changeQuickRedirect, false, 118974).isSupported) {
            Class cls = source.getClass();
            while (!cls.equals(Object.class)) {
                for (Field field : cls.getDeclaredFields()) {
                    if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                        try {
                            field.set(target, field.get(source));
                        } catch (Throwable th) {
                            Logger2.warn("copyInstanceFields failed", th);
                        }
                    }
                }
                cls = cls.getSuperclass();
            }
        }
    }

    public void hookLaunchTransaction(Object transaction) {
        if (PatchProxy.proxy(new Object[]{transaction}, this, changeQuickRedirect, false, 118972).isSupported) {
            return;
        }
        // Only a transaction that ends resumed and begins with a launch callback is changed. Any
        // other transaction passes through untouched.
        if (clientTransactionClass.isInstance(transaction)) {
            if (resumeActivityItemClass.isInstance(ReflectInvoker.invokeNoArgs(transaction, "getLifecycleStateRequest", true))) {
                List list = (List) ReflectInvoker.invokeNoArgs(transaction, "getCallbacks", true);
                if (list != null && list.size() != 0) {
                    // Only the first callback is checked, and a LaunchActivityItem further down
                    // the list is ignored.
                    Object launchItem = list.get(0);
                    if (launchActivityItemClass.isInstance(launchItem)) {
                        Context context = AppEnv.context;
                        Intent intent = (Intent) FieldReader.getFieldValue(launchItem, "mIntent");
                        ClassLoader classLoader = context.getClassLoader();
                        if (!PatchProxy.proxy(new Object[]{classLoader, intent}, null, changeQuickRedirect, true, 118976).isSupported && Build.VERSION.SDK_INT >= 28 && intent != null) {
                            try {
                                ActivityClientControllerHook.hook();
                            } catch (Throwable th) {
                                th.printStackTrace();
                                Logger2.warn("hook ActivityClientController failed!", th);
                            }
                            // The extras class loader is set first, so that the ComponentName
                            // extra below is read with the app's class loader.
                            IntentExtrasUtils.setExtrasClassLoader(intent, classLoader);
                            // restore the real target component that was replaced by a stub
                            ComponentName componentName = (ComponentName) intent.getParcelableExtra("thanos_old_component");
                            if (componentName == null) {
                                Logger2.info(LiveUtils.newBuilder("targetComponent is null, start ").append(intent.getComponent()).append(" next.").toString());
                            } else {
                                String className = componentName.getClassName();
                                // The real component is restored only when
                                // IncrementComponentManager has an ActivityInfo for it. Otherwise
                                // the intent keeps the stub component and only a log line records
                                // this.
                                if (IncrementComponentManager.getActivityInfo(className) == null) {
                                    Logger2.info("Failed to query target activity's info, perhaps the target is not increment component. Target: " + className);
                                } else {
                                    intent.setComponent(componentName);
                                    // The marker extra is removed once used, so the launched
                                    // activity does not see it in its intent.
                                    intent.removeExtra("thanos_old_component");
                                }
                            }
                        }
                        // The ActivityInfo the system put in the launch item gets the running
                        // app's ApplicationInfo and the theme from the entry PackageInfoUtils
                        // finds for the intent's class name. The intent now names the restored
                        // target when that step succeeded.
                        ActivityInfo activityInfo = (ActivityInfo) FieldReader.readField(launchItem, "mInfo", true);
                        if (activityInfo != null) {
                            String componentClassName = intent.getComponent().getClassName();
                            if (!TextUtils.isEmpty(componentClassName)) {
                                ActivityInfo targetInfo = PackageInfoUtils.findActivityInfo(componentClassName);
                                if (targetInfo != null) {
                                    FieldReader.writeField(activityInfo, "applicationInfo", AppEnv.context.getApplicationInfo(), true);
                                    FieldReader.writeField(activityInfo, "theme", targetInfo.theme, true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

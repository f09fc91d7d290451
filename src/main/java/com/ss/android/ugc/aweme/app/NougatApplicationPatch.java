/*
 * Replaces a bare android.app.Application with the class named in the manifest, when the app
 * context is the bare framework Application but the manifest names another class.
 * patchNougatApplication drives the work in a fixed order. createRealApplication builds the
 * declared class into the static realApplication. replaceRealApplication then swaps that instance
 * into the ActivityThread's fields and its LoadedApk entries by reflection, and
 * startRealApplication attaches and creates it. Each method first asks PatchProxy whether a
 * redirect handles the call; if so it returns early, or returns the proxy's result.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NougatApplicationPatch {
    /**
     * Log tag, also copied into a local in patchNougatApplication for its log calls.
     */
    public static final String TAG = "NougatApplicationPatch";
    /**
     * Passed to every PatchProxy.proxy call; while no redirect reports isSupported, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by createRealApplication and read by patchNougatApplication and
     * startRealApplication; if construction fails it keeps its previous value, which may be null,
     * and startRealApplication then does nothing.
     */
    public static Application realApplication;

    public static void createRealApplication(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 127690).isSupported) {
            return;
        }
        // The class name comes from the manifest's application entry; the class needs a public
        // no-argument constructor, and any failure is only printed.
        String str = context.getApplicationInfo().className;
        try {
            realApplication = (Application) Class.forName(str).getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null cls loads android.app.ActivityThread by name; any Throwable during the lookup makes
     * the result null.
     */
    public static Object getActivityThread(Context context, Class<?> cls) {
        Class<?> cls2;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, cls}, null, changeQuickRedirect, true, 127695);
        if (proxy.isSupported) {
            return proxy.result;
        }
        try {
            if (cls != null) {
                cls2 = cls;
            } else {
                cls2 = Class.forName("android.app.ActivityThread");
            }
            // currentActivityThread is static, so it is invoked with a null receiver.
            Method method = cls2.getMethod("currentActivityThread", new Class[0]);
            method.setAccessible(true);
            Object invoke = method.invoke(null, new Object[0]);
            // Fall back to the activity thread held by the context's loaded apk
            if (invoke == null && context != null) {
                // getField finds only public fields; if the lookup fails, the catch below returns
                // null.
                Field field = context.getClass().getField("mLoadedApk");
                field.setAccessible(true);
                Object obj = field.get(context);
                Field declaredField = obj.getClass().getDeclaredField("mActivityThread");
                declaredField.setAccessible(true);
                return declaredField.get(obj);
            }
            return invoke;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * getDeclaredMethod searches only methods declared on cls itself, not inherited ones; null
     * clsArr or objArr mean no parameters or no arguments, and reflection exceptions propagate to
     * the caller.
     */
    public static Object invokeMethod(Class cls, Object obj, String str, Class[] clsArr, Object[] objArr) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, obj, str, clsArr, objArr}, null, changeQuickRedirect, true, 127689);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (clsArr == null) {
            method = cls.getDeclaredMethod(str, new Class[0]);
        } else {
            method = cls.getDeclaredMethod(str, clsArr);
        }
        method.setAccessible(true);
        return objArr == null ? method.invoke(obj, new Object[0]) : method.invoke(obj, objArr);
    }

    public static void patchNougatApplication(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 127693).isSupported) {
            return;
        }
        String str = TAG;
        Log.i(str, "patchNougatApplication() called with: context = [" + context + "]");
        // Only patch when the app is still running on the plain framework Application
        if (AwemeApplication.getInstance() != null || AwemeApplication.getApplication() != null || context == null || context.getApplicationContext() == null || context.getApplicationInfo() == null || !TextUtils.equals(Application.class.getName(), context.getApplicationContext().getClass().getName()) || TextUtils.equals(Application.class.getName(), context.getApplicationInfo().className)) {
            return;
        }
        // The check above ensures the application context's class is exactly Application.
        Application application = (Application) context.getApplicationContext();
        try {
            Log.i(str, "patchNougatApplication()  replaceRealApplication ");
            // Order matters: realApplication must exist before it can be swapped in, and it is
            // attached only after the framework points at it; the IllegalStateException from
            // replaceRealApplication is caught below.
            createRealApplication(context);
            // A null resource directory leaves each entry's mResDir unchanged.
            replaceRealApplication(application, application, realApplication, null);
            startRealApplication(application.getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void replaceLoadedApkApplication(Application application, Application application2, String str, Class<?> cls, Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class<?> cls2;
        if (PatchProxy.proxy(new Object[]{application, application2, str, cls, obj}, null, changeQuickRedirect, true, 127694).isSupported) {
            return;
        }
        try {
            // Falls back to the nested PackageInfo class when LoadedApk is not found.
            cls2 = Class.forName("android.app.LoadedApk");
        } catch (ClassNotFoundException unused) {
            cls2 = Class.forName("android.app.ActivityThread$PackageInfo");
        }
        Field declaredField = cls2.getDeclaredField("mApplication");
        declaredField.setAccessible(true);
        Field declaredField2 = cls2.getDeclaredField("mResDir");
        declaredField2.setAccessible(true);
        Field field = null;
        try {
            // When Application has no mLoadedApk field, field stays null and the back-link below
            // is skipped.
            field = Application.class.getDeclaredField("mLoadedApk");
        } catch (NoSuchFieldException unused2) {
        }
        // Both maps on the ActivityThread hold weak references; cleared ones yield null and are
        // skipped.
        for (String str2 : new String[]{"mPackages", "mResourcePackages"}) {
            Field declaredField3 = cls.getDeclaredField(str2);
            declaredField3.setAccessible(true);
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) declaredField3.get(obj)).entrySet()) {
                Object obj2 = ((WeakReference) entry.getValue()).get();
                // Only entries whose mApplication is the very same instance as the old application
                // are rewritten.
                if (obj2 != null && declaredField.get(obj2) == application) {
                    if (application2 != null) {
                        declaredField.set(obj2, application2);
                    }
                    if (str != null) {
                        declaredField2.set(obj2, str);
                    }
                    if (application2 != null && field != null) {
                        // Points the new application back at the entry it now belongs to.
                        field.set(application2, obj2);
                    }
                }
            }
        }
    }

    /**
     * Any Throwable is rethrown as IllegalStateException, so a failed field lookup stops the
     * patch.
     */
    public static void replaceRealApplication(Context context, Application application, Application application2, String str) {
        if (PatchProxy.proxy(new Object[]{context, application, application2, str}, null, changeQuickRedirect, true, 127692).isSupported) {
            return;
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Object activityThread = getActivityThread(context, cls);
            Field declaredField = cls.getDeclaredField("mInitialApplication");
            declaredField.setAccessible(true);
            Application application3 = (Application) declaredField.get(activityThread);
            // The initial application is replaced only if it is identical to the old one.
            if (application2 != null && application3 == application) {
                declaredField.set(activityThread, application2);
            }
            if (application2 != null) {
                Field declaredField2 = cls.getDeclaredField("mAllApplications");
                declaredField2.setAccessible(true);
                List list = (List) declaredField2.get(activityThread);
                // Every position holding the old instance is replaced, compared by identity.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == application) {
                        list.set(i, application2);
                    }
                }
            }
            // Runs even when application2 is null; then only mResDir can change.
            replaceLoadedApkApplication(application, application2, str, cls, activityThread);
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
    }

    public static void startRealApplication(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 127691).isSupported || realApplication == null) {
            return;
        }
        try {
            // attach gives the new application its base context; a failure is printed, and
            // onCreate still runs.
            invokeMethod(Application.class, realApplication, "attach", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
        realApplication.onCreate();
    }
}

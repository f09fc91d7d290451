/*
 * Intercepts reflective calls that start activities or send intent senders, and rewrites each
 * outgoing Intent before the original method runs. Each hook finds the first Intent or Intent[]
 * argument, copies every intent, rewrites the copy with rewriteIntent, puts it back into args and
 * then calls method.invoke. rewriteIntent may first move an APK view intent's content URI onto a
 * stub provider authority. It then finds the target activity, from the explicit component or from
 * the registered activity filters, and, for an increment activity with an available stub, swaps
 * the component for the stub while keeping the real one as an extra. Every method first offers its
 * call to PatchProxy and returns early when a patch reports isSupported.
 */
package activity.intent;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.thanos.common.util.ThanosReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import hotupdate.provider.ProviderStubManager;
import app.intent.registry.ComponentFilterRegistry;
import app.intent.registry.IntentResolver;
import activity.stub.ActivityStubHolder;
import activity.stub.IncrementComponentManager;
import hotupdate.runtime.core.increment.util.IntentExtrasUtils;
import hotupdate.runtime.core.increment.util.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ActivityIntentHook {
    /**
     * Redirect passed to every PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once during class initialisation and compared with the first argument of intent
     * sender calls, so that only senders of this type have their intents rewritten.
     */
    public static final int intentSenderType;

    static {
        // Default used from SDK 27 on and when reading the field fails
        int type = 2;
        // Below API 27 the value is read reflectively; any Throwable is caught and logged, so a
        // failed lookup keeps the default 2 instead of breaking class initialisation.
        if (Build.VERSION.SDK_INT < 27) {
            try {
                Field intentSenderField = ThanosReflectUtils.a(ActivityManager.class, "INTENT_SENDER_ACTIVITY");
                type = (int) intentSenderField.get(null);
            } catch (Throwable thr) {
                Logger2.logFailure("reflect ActivityManager INTENT_SENDER_ACTIVITY failed", thr);
            }
        }
        // Assigned once after the try block, so the final field is set on every path, including
        // the failure path.
        intentSenderType = type;
    }

    public static Object hookSendIntentSender(Object receiver, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{receiver, method, args}, null, changeQuickRedirect, true, 118617);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Holds the index of the first Intent[] argument; -1 means none was found and the call is
        // forwarded untouched.
        int intentsIndex = -1;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Intent[]) {
                intentsIndex = i;
                break;
            }
        }
        if (intentsIndex != -1) {
            // The first argument is cast to int as the sender type; any other type leaves the
            // intents exactly as passed.
            int type = (int) args[0];
            if (type == intentSenderType) {
                // Modify the Intent component
                Intent[] intents = (Intent[]) args[intentsIndex];
                for (int i = 0; i < intents.length; i++) {
                    Intent originalIntent = intents[i];
                    // rewriteIntent works on a copy, so the caller's Intent object stays
                    // unchanged; only the array slot is replaced, and method.invoke sees that
                    // slot.
                    Intent modifiedIntent = new Intent(originalIntent);
                    rewriteIntent(modifiedIntent);
                    intents[i] = modifiedIntent;
                }
            }
        }
        return method.invoke(receiver, args);
    }

    public static Object hookStartActivities(Object receiver, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{receiver, method, args}, null, changeQuickRedirect, true, 118619);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        int intentsIndex = -1;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Intent[]) {
                intentsIndex = i;
                break;
            }
        }
        // Unlike hookSendIntentSender, there is no type check here: every intent in the first
        // Intent[] argument is rewritten.
        if (intentsIndex != -1) {
            // Modify the Intent component
            Intent[] intents = (Intent[]) args[intentsIndex];
            for (int i = 0; i < intents.length; i++) {
                Intent originalIntent = intents[i];
                Intent modifiedIntent = new Intent(originalIntent);
                rewriteIntent(modifiedIntent);
                intents[i] = modifiedIntent;
            }
        }
        return method.invoke(receiver, args);
    }

    public static Object hookStartActivity(Object receiver, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{receiver, method, args}, null, changeQuickRedirect, true, 118620);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        int intentIndex = -1;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Intent) {
                intentIndex = i;
                break;
            }
        }
        // Only the first Intent argument is rewritten; any later Intent arguments are passed on as
        // they are.
        if (intentIndex != -1) {
            Intent originalIntent = (Intent) args[intentIndex];
            Intent modifiedIntent = new Intent(originalIntent);
            rewriteIntent(modifiedIntent);
            args[intentIndex] = modifiedIntent;
        }
        return method.invoke(receiver, args);
    }


    /**
     * Works in place on the given intent. The APK URI fix runs first, before the target is looked
     * up; an explicit component is then used directly.
     */
    public static void rewriteIntent(final Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 118618).isSupported) return;
        tryFixApkViewIntent(intent);
        String targetPkg;
        String targetCls;

        if (intent.getComponent() != null) {
            targetPkg = intent.getComponent().getPackageName();
            targetCls = intent.getComponent().getClassName();
        }
        //implicit intent
        else {
            // For an implicit intent, only the first matching class name is used; its ActivityInfo
            // supplies the package and class. With no match or no info, both stay null.
            List<String> targetClsList = IntentResolver.resolveClassNames(intent, ComponentFilterRegistry.getInstance().activityFilters);

            if (targetClsList.size() > 0) {
                ActivityInfo info = IncrementComponentManager.getActivityInfo(targetClsList.get(0));
                if (info != null) {
                    targetPkg = info.packageName;
                    targetCls = info.name;
                } else {
                    targetPkg = null;
                    targetCls = null;
                }
            } else {
                targetPkg = null;
                targetCls = null;
            }
        }

        // The stub lookup and the wrap happen only for increment activities; any other target
        // leaves the component as it was.
        if (IncrementComponentManager.isIncrementActivity(targetCls)) {
            ActivityInfo info = IncrementComponentManager.getActivityInfo(targetCls);

            // The stub may be null when applying for it fails; the intent is then left
            // unwrapped.
            String stubCls = ActivityStubHolder.applyForActivityStub(info);
            if (stubCls != null) {
                wrapIncrementActivityIntent(intent, targetPkg, targetCls, stubCls);
            }
        }
    }

    private static void tryFixApkViewIntent(final Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 118622).isSupported) return;
        // Acts only on implicit ACTION_VIEW intents that carry FLAG_GRANT_READ_URI_PERMISSION and
        // whose type is the APK archive MIME type.
        if (intent.getComponent() != null) {
            return;
        }
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != Intent.FLAG_GRANT_READ_URI_PERMISSION) {
            return;
        }
        Uri data = intent.getData();
        String type = intent.getType();
        if (data != null && "application/vnd.android.package-archive".equals(type)) {
            // Matches the runtime class name exactly, so Uri objects of any other class are
            // skipped, as are those with an empty path or a non-content scheme.
            if (data.getClass().getName().equals("android.net.Uri$HierarchicalUri")) {
                String path = data.getPath();
                String scheme = data.getScheme();
                if (TextUtils.isEmpty(path) || !ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    return;
                }
                String authority = data.getAuthority();
                String stubAuthority = ProviderStubManager.getInstance().getStubAuthorityForTarget(authority);
                // A null or empty stub authority leaves the data untouched.
                if (!TextUtils.isEmpty(stubAuthority)) {
                    intent.setData(new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority(stubAuthority)
                            .encodedPath(path)
                            .appendQueryParameter("thanos_target_authority", authority)
                            .build());
                }
            }
        }
    }


    /**
     * Replace the Component in the Intent that starts the increment activity
     * with the stub activity, keeping the real component as an extra.
     *
     * @param modifiedIntent intent to rewrite
     * @param targetPkg      package of the increment activity
     * @param targetCls      class of the increment activity
     * @param stubCls        class of the stub activity
     */
    private static void wrapIncrementActivityIntent(Intent modifiedIntent, String targetPkg, String targetCls, String stubCls) {
        if (PatchProxy.proxy(new Object[]{modifiedIntent, targetPkg, targetCls, stubCls}, null, changeQuickRedirect, true, 118621).isSupported) return;
        Logger2.log("wrapIncrementActivityIntent " + targetCls + " " + stubCls);
        final ComponentName realComponentName = new ComponentName(targetPkg, targetCls);
        // The application class loader is set on the intent's extras before putExtra touches them.
        IntentExtrasUtils.setClassLoader(modifiedIntent, AppEnv.application.getClassLoader());
        // The real component is stored under "thanos_old_component", so the original target can
        // still be read once the intent has been sent to the stub.
        modifiedIntent.putExtra("thanos_old_component", realComponentName);
        // The stub component reuses the target's package and only swaps the class for stubCls.
        modifiedIntent.setComponent(new ComponentName(targetPkg, stubCls));
    }
}

/*
 * Tries to make an activity window translucent by calling Activity methods through reflection, and
 * reports the outcome through ResultCallback. It looks up a nested listener type and builds a
 * dynamic proxy of it that reports true when invoked. It then fetches the activity options and
 * invokes convertToTranslucent with both. Reflection failures are swallowed and reported as false,
 * and true arrives only when something invokes the proxy. Except on the early exit, the window
 * background is cleared afterwards.
 */
package app.common.image;

import android.app.Activity;
import android.app.ActivityOptions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TranslucentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setActivityTranslucent(Activity activity, boolean skipConversion, final ResultCallback resultCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, Byte.valueOf(skipConversion ? (byte) 1 : (byte) 0), resultCallback}, null, changeQuickRedirect, true, 44283).isSupported) {
            // A task-root activity or an explicit skip reports false at once and leaves the window
            // background alone.
            if (activity.isTaskRoot() || skipConversion) {
                resultCallback.onResult(false);
                return;
            }
            Object listener = null;
            boolean converted = false;
            // Uses hidden Activity APIs through reflection to convert the window to translucent
            try {
                Class[] declaredClasses = Activity.class.getDeclaredClasses();
                Class listenerClass = null;
                for (int i = 0; i < declaredClasses.length; i++) {
                    Class declaredClass = declaredClasses[i];
                    // If several nested classes match, the last one in array order is used.
                    if (declaredClass.getSimpleName().contains("TranslucentConversionListener")) {
                        listenerClass = declaredClass;
                    }
                }
                if (listenerClass != null) {
                    listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new InvocationHandler() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 44282);
                            if (result.isSupported) {
                                return result.result;
                            }
                            // Any method invoked on the proxy reports true and returns null.
                            if (resultCallback != null) {
                                resultCallback.onResult(true);
                            }
                            return null;
                        }
                    });
                }
                Object options = null;
                try {
                    // If this lookup fails, the options stay null and null is passed on.
                    Method optionsMethod = Activity.class.getDeclaredMethod("getActivityOptions");
                    optionsMethod.setAccessible(true);
                    options = optionsMethod.invoke(activity);
                } catch (Exception ignored) {
                }
                // With no listener class found, the parameter type is null, so this lookup throws
                // and the catch below handles it.
                Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
                convertMethod.setAccessible(true);
                convertMethod.invoke(activity, listener, options);
                // This only means the call returned; the real result comes later through the
                // proxy.
                converted = true;
            } catch (Throwable ignored) {
            }
            // These two checks are independent. A missing listener reports false even after a
            // successful call, and when the reflection fails with no listener, each check reports
            // false.
            if (!converted) {
                resultCallback.onResult(false);
            }
            if (listener == null) {
                resultCallback.onResult(false);
            }
            // This clears the window background after every attempt, successful or not.
            activity.getWindow().setBackgroundDrawable(null);
        }
    }

    public interface ResultCallback {
        /**
         * This may be called with false and later with true, because the proxy reports true
         * separately.
         */
        void onResult(boolean success);
    }
}

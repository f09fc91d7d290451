/*
 * Requests runtime permissions from an Activity and returns grant results through a
 * PermissionCallback. The static initializer picks one strategy per process by API level: on
 * Android 6.0 and above a headless PermissionFragment makes the real system request, and below
 * that every permission is reported granted, because those versions grant permissions at install
 * time. request delegates to the chosen strategy after a Robust patch check.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

/**
 * A permission requester with Fragment dependencies.
 */
public class PermissionRequester {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface PermissionStrategy {
        void request(Activity activity, String[] permissions, PermissionCallback callback);
    }

    public interface PermissionCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    /**
     * Public and non-final: any later assignment replaces the static block's choice for all
     * callers.
     */
    public static PermissionStrategy strategy;

    static {
        // API 23 is where runtime permission requests begin; below it the handler strategy reports
        // grants without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0
            strategy = new FragmentPermissionStrategy();
        } else {
            strategy = new HandlerPermissionStrategy();
        }
    }

    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        if (!PatchProxy.proxy(new Object[]{activity, permissions, callback}, null, changeQuickRedirect, true, 136818).isSupported) {
            strategy.request(activity, permissions, callback);
        }
    }

    public static class FragmentPermissionStrategy implements PermissionStrategy {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void request(Activity activity, final String[] permissions, final PermissionCallback callback) {
            if (!PatchProxy.proxy(new Object[]{activity, permissions, callback}, this, changeQuickRedirect, false, 136817).isSupported) {
                // The fixed tag lets a pending fragment block new requests: while one exists, this
                // call does nothing and its callback is never invoked.
                PermissionFragment permissionFragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("permissions");
                if (permissionFragment == null) {
                    permissionFragment = new PermissionFragment();
                    Bundle arguments = new Bundle();
                    arguments.putStringArray("permissions", permissions);
                    permissionFragment.setArguments(arguments);
                    permissionFragment.permissionCallback = callback;
                    // commitAllowingStateLoss lets the add proceed even after the activity saved
                    // its state; the fragment's onCreate then starts the request.
                    activity.getFragmentManager().beginTransaction().add(permissionFragment, "permissions").commitAllowingStateLoss();
                }
            }
        }
    }

    public static class HandlerPermissionStrategy implements PermissionStrategy {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Bound to the main looper, so the callback runs on the main thread whichever thread
         * called request.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void request(Activity activity, final String[] permissions,
                            final PermissionCallback callback) {
            if (!PatchProxy.proxy(new Object[]{activity, permissions, callback}, this, changeQuickRedirect, false, 136816).isSupported) {
                // report every permission as granted, asynchronously on the main thread
                mainHandler.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136815).isSupported) {
                            // With a null callback the posted task does nothing.
                            if (callback != null) {
                                // One entry per permission, in the same order; an empty array
                                // yields an empty result.
                                int[] grantResult = new int[permissions.length];
                                Arrays.fill(grantResult, PackageManager.PERMISSION_GRANTED);
                                callback.onResult(permissions, grantResult);
                            }
                        }
                    }
                });
            }
        }
    }
}

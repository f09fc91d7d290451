/*
 * Callers set the Builder's callback fields before calling request. The request first filters out
 * permissions already granted, and onResult then picks one outcome: granted, retry or denied.
 * postAction runs after every answered request, whatever the outcome.
 */
package app.permission.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.permission.callback.PermissionCallback;
import app.permission.callback.PermissionResultListener;

/**
 * Builds a runtime permission request for an activity: permissions already held answer at once,
 * the rest are asked through app.permission.PermissionRequester.
 */
public class PermissionRequester {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        public final Activity activity;
        /** Runs when a permission is denied. */
        public Runnable deniedCallback;
        /** Runs when a permission is denied and the system will not ask again. */
        public Runnable neverAskCallback;
        /** Runs after the request has been answered. */
        public Runnable postAction;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public void request(PermissionResultListener listener, String... permissions) {
            request(listener, null, permissions);
        }

        public void request(final PermissionResultListener listener, final PermissionCallback retryCallback,
                            String... permissions) {
            // With a null activity the request does nothing: there is no listener call and no
            // postAction.
            if (activity == null) {
                return;
            }
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // When nothing is missing, the listener receives the full permissions array, so an
            // empty request is granted at once.
            if (missing.isEmpty()) {
                if (listener != null) {
                    listener.onGrantedPermissions(permissions);
                }
                if (postAction != null) {
                    postAction.run();
                }
                return;
            }
            // Only the missing permissions are asked, but the full list is passed on, so a grant
            // reports every requested permission.
            app.permission.PermissionRequester.request(activity, missing.toArray(new String[0]),
                    (asked, grantResults) -> onResult(listener, retryCallback, permissions, asked, grantResults));
        }

        void onResult(PermissionResultListener listener, PermissionCallback retryCallback, String[] permissions,
                      String[] asked, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            boolean neverAsk = false;
            for (int i = 0; i < asked.length; i++) {
                // A result array shorter than asked counts the unanswered tail as denied. For
                // example, 3 asked with 2 results makes the third denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                    // A denied permission whose rationale should not be shown counts as never ask
                    // again, and a single such permission sets neverAsk for the whole request.
                    if (!activity.shouldShowRequestPermissionRationale(asked[i])) {
                        neverAsk = true;
                    }
                }
            }
            if (denied.isEmpty()) {
                if (listener != null) {
                    listener.onGrantedPermissions(permissions);
                }
            } else if (neverAsk && retryCallback != null) {
                retryCallback.onRetry();
            } else {
                if (listener != null) {
                    listener.onDeniedPermissions(denied.toArray(new String[0]));
                }
                // neverAskCallback is used when set; otherwise deniedCallback runs for both kinds
                // of denial.
                Runnable callback = neverAsk && neverAskCallback != null ? neverAskCallback : deniedCallback;
                if (callback != null) {
                    callback.run();
                }
            }
            if (postAction != null) {
                postAction.run();
            }
        }
    }
}

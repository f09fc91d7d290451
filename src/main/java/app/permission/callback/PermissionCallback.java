/*
 * Declares a single no-argument onRetry callback for implementers.
 */
package app.permission.callback;

public interface PermissionCallback {
    void onRetry();
}

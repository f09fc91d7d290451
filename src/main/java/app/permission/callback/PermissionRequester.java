package app.permission.callback;

import android.app.Activity;

/**
 * Declares one method taking an activity, a listener, rationales and permissions.
 */
public interface PermissionRequester {
    void requestPermissions(Activity activity, PermissionListener listener, String[] rationales, String[] permissions);
}

/*
 * Contract for one way to decide whether a permission is held.
 */
package app.permissions.check;

import android.content.Context;

public interface PermissionChecker2 {
    boolean hasPermission(Context context, String permission);
}

package app.permissions.check;

import android.content.Context;
import android.content.pm.PackageManager;

import app.compat.PermissionCompat;

/**
 * Answers from the granted state reported by PermissionCompat for any permission name.
 */
public class LibraryPermissionChecker implements PermissionChecker2 {
    public LibraryPermissionChecker() {
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return PermissionCompat.checkSelfPermission(context, permission) == PackageManager
                .PERMISSION_GRANTED;
    }
}

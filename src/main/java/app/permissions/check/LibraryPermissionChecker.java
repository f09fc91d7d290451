package app.permissions.check;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Answers from the granted state reported by ContextCompat for any permission name.
 */
public class LibraryPermissionChecker implements PermissionChecker2 {
    public LibraryPermissionChecker() {
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager
                .PERMISSION_GRANTED;
    }
}

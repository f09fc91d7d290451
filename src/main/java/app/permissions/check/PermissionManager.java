/*
 * Routes each permission check to a checker chosen by permission name. Camera and record-audio go
 * to the hardware probes, and any other name goes to the ContextCompat-based checker. A shared
 * instance is created lazily by the holder class on first getInstance call, although the public
 * constructor also allows separate instances.
 */
package app.permissions.check;

import android.Manifest;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager implements PermissionChecker2 {
    /**
     * The map is public and mutable, so callers can add or replace per-permission routes after
     * construction.
     */
    public Map<String, PermissionChecker2> checkers;
    public PermissionChecker2 fallbackChecker;

    public static final class Holder {
        public static final PermissionManager instance = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return Holder.instance;
    }

    public PermissionManager() {
        checkers = new HashMap<>();
        checkers.put(Manifest.permission.CAMERA, new CameraChecker());
        checkers.put(Manifest.permission.RECORD_AUDIO, new AudioRecordChecker());
        fallbackChecker = new LibraryPermissionChecker();
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // For example, CAMERA goes to CameraChecker, while a location permission falls back to
        // LibraryPermissionChecker.
        return checkers.containsKey(permission) ?
                checkers.get(permission).hasPermission(context, permission):
                fallbackChecker.hasPermission(context, permission);
    }

    /** True only when every permission passes hasPermission. */
    public boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first denied permission; an empty argument list returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}

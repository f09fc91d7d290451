package app.permission.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.live.infrastructure.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.permission.settings.ManufacturerPermissionHelper;
import app.permissions.check.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Permission Request utility class.
 */
@SuppressWarnings("WeakerAccess")
public class PermissionUtils {
    /**
     * Hook consulted by PatchProxy at the start of every method; while null, each method runs its
     * own body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps a permission to the string resource used in deny messages. Several permissions share
     * one resource, so lookups must be deduplicated before joining.
     */
    public static final Map<String, Integer> permissionMessageIds = new HashMap<>();

    static {
        permissionMessageIds.put(android.Manifest.permission.READ_CALENDAR, R.string.garvinia_permissions_calendar);
        permissionMessageIds.put(android.Manifest.permission.WRITE_CALENDAR, R.string.garvinia_permissions_calendar);

        permissionMessageIds.put(android.Manifest.permission.CAMERA, R.string.garvinia_permissions_camera);

        permissionMessageIds.put(android.Manifest.permission.ACCESS_COARSE_LOCATION, R.string.garvinia_permissions_location);
        permissionMessageIds.put(android.Manifest.permission.ACCESS_FINE_LOCATION, R.string.garvinia_permissions_location);

        permissionMessageIds.put(android.Manifest.permission.RECORD_AUDIO, R.string.garvinia_permissions_record_audio);

        permissionMessageIds.put(android.Manifest.permission.READ_PHONE_STATE, R.string.garvinia_permissions_read_phone_status);
        permissionMessageIds.put(android.Manifest.permission.CALL_PHONE, R.string.garvinia_permissions_call);
        permissionMessageIds.put(android.Manifest.permission.READ_CALL_LOG, R.string.garvinia_permissions_call_log);
        permissionMessageIds.put(android.Manifest.permission.WRITE_CALL_LOG, R.string.garvinia_permissions_call_log);
        // Keyed by its literal name rather than a Manifest constant.
        permissionMessageIds.put("com.android.voicemail.permission.ADD_VOICEMAIL", R.string.garvinia_permissions_call);
        permissionMessageIds.put(android.Manifest.permission.USE_SIP, R.string.garvinia_permissions_call);
        permissionMessageIds.put(android.Manifest.permission.PROCESS_OUTGOING_CALLS, R.string.garvinia_permissions_call);

        permissionMessageIds.put(android.Manifest.permission.BODY_SENSORS, R.string.garvinia_permissions_sensors);

        permissionMessageIds.put(android.Manifest.permission.SEND_SMS, R.string.garvinia_permissions_sms);
        permissionMessageIds.put(android.Manifest.permission.RECEIVE_SMS, R.string.garvinia_permissions_sms);
        permissionMessageIds.put(android.Manifest.permission.READ_SMS, R.string.garvinia_permissions_sms);
        permissionMessageIds.put(android.Manifest.permission.RECEIVE_WAP_PUSH, R.string.garvinia_permissions_sms);
        permissionMessageIds.put(android.Manifest.permission.RECEIVE_MMS, R.string.garvinia_permissions_sms);

        permissionMessageIds.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, R.string.garvinia_permissions_external_storage);
    }

    /**
     * Get permission deny message from resources.
     *
     * @param context The context
     * @param permissions The permission list
     * @return The message
     */
    public static String getPermissionMessage(Context context, String... permissions) {
        // If the patch hook handles this call, its result is returned and the body below is
        // skipped. The same pattern opens every method in these classes.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, permissions}, null, changeQuickRedirect, true, 8121);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        // Collects each distinct resource id once, in first-seen order. For example, READ_CALENDAR
        // and WRITE_CALENDAR together yield a single calendar entry.
        ArrayList<Integer> msgIds = new ArrayList<>();
        for (String permission : permissions) {
            // Permissions with no mapped message are skipped, so an empty or fully unmapped input
            // gives an empty string.
            if (!permissionMessageIds.containsKey(permission)) {
                continue;
            }

            Integer msgId = permissionMessageIds.get(permission);
            if (!msgIds.contains(msgId)) {
                msgIds.add(msgId);
            }
        }

        StringBuilder msgListBuilder = new StringBuilder();
        for (Integer msgId : msgIds) {
            // Separator only between entries, e.g. camera and location become "A, B" with no
            // trailing comma.
            if (msgListBuilder.length() > 0) {
                msgListBuilder.append(", ");
            }
            msgListBuilder.append(context.getString(msgId));
        }

        return msgListBuilder.toString();
    }

    /**
     * Returns all denied permissions which in the request permissions array.
     *
     * @param activity The activity
     * @param permissions The permissions array
     * @return The permissions has not granted
     */
    public static String[] getDeniedPermissions(Activity activity, String... permissions) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, permissions}, null, changeQuickRedirect, true, 8123);
        if (patchProxyResult.isSupported) {
            return (String[]) patchProxyResult.result;
        }

        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked alone, so the result keeps input order and includes
            // duplicates if the input has them.
            if (!hasPermissions(activity, permission)) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }

    /**
     * Checks if has been granted permissions to the application. Checks are performed
     * based on the Android API Level where the permissions are used.
     *
     * @param context The current context
     * @param permissions The permissions to check if they're granted or not
     * @return if permissions granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, permissions}, null, changeQuickRedirect, true, 8120);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // A null array counts as granted; an empty array is passed on to the checkers below.
        if (permissions == null) {
            return true; // assume default permissions are all granted
        }

        // below API 23, or when the manufacturer-specific check applies
        if (Build.VERSION.SDK_INT < 23 || ManufacturerPermissionHelper.getInstance().isSupported()) {
            PermissionManager permissionManager = PermissionManager.getInstance();
            return permissionManager.hasPermissions(context, permissions);
        }

        // API 23 and above
        return LegacyPermissionChecker.hasPermissions(context, permissions);
    }

    /**
     * The request permission grant result check.
     *
     * @param activity The activity
     * @param permissions The request permissions
     * @param grantResults The grant result
     * @return If the result is {PackageManager.PERMISSION_GRANTED}, return true, otherwise return
     * false.
     */
    public static boolean checkGrantResults(Activity activity, String[] permissions, int[] grantResults) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, permissions, grantResults}, null, changeQuickRedirect, true, 8124);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // An empty result array means the request did not complete (for example it was
        // interrupted), so it is not treated as granted.
        if (grantResults.length == 0) {
            return false;
        }

        // Any single non-granted entry fails the whole request.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        // manufacturer-specific re-check
        if (ManufacturerPermissionHelper.getInstance().isSupported()) {
            return hasPermissions(activity, permissions);
        }

        return true;
    }
}

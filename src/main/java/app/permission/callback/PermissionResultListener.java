package app.permission.callback;

/**
 * Declares two varargs callbacks for granted and denied permission names.
 */
public interface PermissionResultListener {

    public void onGrantedPermissions(String... permissions);

    public void onDeniedPermissions(String... permissions);
}

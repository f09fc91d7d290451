package lib.ui.dialog;

/**
 * Handed to the host's location permission dialog by the live code.
 */
public interface PermissionCallback {
}

package app.permission.callback;

/**
 * Declares four callbacks, each receiving one permission string.
 */
public interface PermissionMessageSink {
    void onAllowed(String permission);

    void onRefused(String permission);

    void onRationale(String permission);

    void onFailure(String permission);
}

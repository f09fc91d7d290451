package app.permission.callback;

/**
 * Declares onComplete and cancel callbacks, both without arguments.
 */
public abstract interface PermissionListener {
    abstract public void onComplete();

    abstract public void cancel();
}

/*
 * Runnable that, whenever it is run, delivers a failed install result by calling onResult(false)
 * on its non-null stored callback.
 */
package app.install;

public final class DelayedCallbackRunnable implements Runnable {
    public final ApkInstaller.InstallResultCallback callback;

    public DelayedCallbackRunnable(ApkInstaller.InstallResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(false);
    }
}

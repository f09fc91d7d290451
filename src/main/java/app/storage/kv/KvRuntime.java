package app.storage.kv;

import android.util.Log;

/** The key-value store's runtime settings: its error handler and whether it logs. */
public final class KvRuntime {
    private static final String TAG = "SuperKV";

    public static LocalDataManager.Config.ErrorHandler errorHandler;
    public static boolean logEnable;

    private KvRuntime() {
    }

    /** Hands an error to the error handler (at level Log.ERROR), or logs it when none is set. */
    public static void reportError(Throwable th) {
        LocalDataManager.Config.ErrorHandler handler = errorHandler;
        if (handler != null) {
            handler.onError(Log.ERROR, String.valueOf(th.getMessage()), th);
        } else {
            Log.e(TAG, String.valueOf(th.getMessage()), th);
        }
    }
}

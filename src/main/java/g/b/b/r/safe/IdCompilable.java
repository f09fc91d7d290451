/*
 * Logs a handled failure under the SafeRunner tag through one shared instance, using the
 * throwable's text when no message is given.
 */
package g.b.b.r.safe;

import android.util.Log;

public class IdCompilable {
    private static final IdCompilable INSTANCE = new IdCompilable();

    public static IdCompilable getInstance() {
        return INSTANCE;
    }

    public void handleException(boolean caught, Throwable throwable, String message) {
        Log.e("SafeRunner", message != null ? message : String.valueOf(throwable), throwable);
    }
}

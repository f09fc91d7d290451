package app.offline2;

import android.content.Context;

/** The offline-web set-up: the app context it runs in. */
public class OfflineConfig {

    public final Context context;

    public OfflineConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}

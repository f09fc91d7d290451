package app.lib.social.download.core.api;

import android.content.Context;

/**
 * The download component of the app: init(Context) makes it available; its enabled switch is
 * kept for whoever turns the component's own handling on or off.
 */
public class DownloadComponent {
    private static volatile DownloadComponent instance;

    private final Context context;
    private volatile boolean enabled = true;

    private DownloadComponent(Context context) {
        this.context = context;
    }

    /** Makes the component with the application context; later calls keep the first one. */
    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new DownloadComponent(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
    }

    /** The component made by init(); before init, an unavailable one. */
    public static DownloadComponent getInstance() {
        DownloadComponent current = instance;
        return current != null ? current : new DownloadComponent(null);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the component was initialised with a context and can download. */
    public boolean isAvailable() {
        return context != null;
    }
}

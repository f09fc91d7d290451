package app.core2.downloader.impl.appstate;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;

import java.util.concurrent.CopyOnWriteArrayList;

import app.lifecycle.ActivityLifecycleAdapter;
import app.util.AppContext2;

/**
 * Whether the app is in the foreground, and listeners told when it comes to the foreground or goes
 * to the background (counted from the started activities once the first listener is added).
 */
public final class AppStateManager extends ActivityLifecycleAdapter {
    public interface Listener {
        void onAppForeground();

        void onAppBackground();
    }

    private static final AppStateManager INSTANCE = new AppStateManager();

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;
    private int startedCount;

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        listeners.addIfAbsent(listener);
        synchronized (this) {
            Application application = AppContext2.application;
            if (!registered && application != null) {
                registered = true;
                startedCount = isAppForeground() ? 1 : 0;
                application.registerActivityLifecycleCallbacks(this);
            }
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (Listener listener : listeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onAppBackground();
            }
        }
    }
}

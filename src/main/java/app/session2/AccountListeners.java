package app.session2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account session of the device: the signed-in user's id (uid / userId, 0 when signed out),
 * kept in preferences from register(context) on, and the listeners told when the account is
 * refreshed. logout() ends the session (the id is cleared and the session cookies removed) and
 * tells every listener onAccountRefresh(true, 0) on the main thread.
 */
public final class AccountListeners {
    private static final String PREFS = "account_session";
    private static final String KEY_USER_ID = "user_id";
    private static final AccountListeners INSTANCE = new AccountListeners();

    public volatile long uid;
    public volatile long userId;
    private final List<AccountRefreshListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SharedPreferences prefs;
    private WeakReference<Activity> activityRef;

    private AccountListeners() {
    }

    public static AccountListeners getInstance() {
        return INSTANCE;
    }

    /** Loads the stored session; called once at start-up. */
    public static void register(Context context) {
        INSTANCE.attach(context);
    }

    private synchronized void attach(Context context) {
        if (context == null || prefs != null) {
            return;
        }
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long stored = prefs.getLong(KEY_USER_ID, 0L);
        uid = stored;
        userId = stored;
    }

    /** Sets the signed-in user (0 when signed out) and stores it. */
    public synchronized void setUserId(long id) {
        uid = id;
        userId = id;
        if (prefs != null) {
            prefs.edit().putLong(KEY_USER_ID, id).apply();
        }
    }

    /** The activity that hosts what the logout shows, if anything. */
    public void bindActivity(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public void addListener(AccountRefreshListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AccountRefreshListener listener) {
        listeners.remove(listener);
    }

    /** Ends the session and tells the listeners (a listener may remove itself while told). */
    public void logout() {
        setUserId(0L);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CookieManager cookies = CookieManager.getInstance();
                    if (cookies != null) {
                        cookies.removeSessionCookies(null);
                    }
                } catch (Throwable ignored) {
                    // No WebView on this device: there are no session cookies to remove.
                }
                notifyRefresh(true, 0);
            }
        });
    }

    private void notifyRefresh(boolean success, int code) {
        for (AccountRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onAccountRefresh(success, code);
        }
    }
}

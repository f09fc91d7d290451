package app.logsender;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Whether the device has a network connection; the LogSender thread waits while it has none.
 */
public class NetworkStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Checker checker = new Checker();

    public static class Checker {
        public boolean isAvailable(Context context) {
            if (context == null) {
                return false;
            }
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            } catch (Exception e) {
                return false;
            }
        }
    }
}

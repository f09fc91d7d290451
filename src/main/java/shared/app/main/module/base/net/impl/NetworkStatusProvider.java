/*
 * Reports whether the device has a connected active network, and answers false when the context or
 * the connectivity service is missing.
 */
package shared.app.main.module.base.net.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the network kernel whether the device is online, from the system's connectivity service.
 */
public class NetworkStatusProvider {
    private final Context context;

    public NetworkStatusProvider(Context context) {
        // Keeps the application context, not the caller's; a null context stays null and makes
        // every check return false.
        this.context = context == null ? null : context.getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // A null result means there is no active network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

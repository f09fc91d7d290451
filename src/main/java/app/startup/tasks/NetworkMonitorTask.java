/*
 * Registers, at background startup, a ConnectivityManager network request together with a callback
 * that logs every network event. Only onAvailable and onLost reach NetworkMonitorManager, as
 * onNetworkAvailable and onNetworkLost; the other callbacks just log. The system service comes
 * from the application object rather than the passed Context, and a null manager is logged and
 * otherwise ignored.
 */
package app.startup.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.network.monitor.NetworkMonitorManager;

public class NetworkMonitorTask extends StartupTask {

    private static final String TAG = "NetworkMonitorTask";

    @Override
    public void run(Context context) {
        Logger.d(TAG, "NetworkMonitorTask run");
        ConnectivityManager connectivityManager = (ConnectivityManager) AwemeApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // No criteria are added, so the builder's default capabilities decide which networks
            // match.
            NetworkRequest request = new NetworkRequest.Builder()
                    .build();
            // requestNetwork keeps delivering events to this anonymous callback for as long as it
            // stays registered. No reference to it is kept here.
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Logger.d(TAG, "ConnectivityManager onAvailable");
                    // This is the only path by which NetworkMonitorManager learns that a matching
                    // network has become usable. onLosing, capability changes and link changes
                    // never reach it.
                    NetworkMonitorManager.INSTANCE.onNetworkAvailable();
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    Logger.d(TAG, "ConnectivityManager onLosing");
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Logger.d(TAG, "ConnectivityManager onLost");
                    // The Network argument is not passed on. With several matching networks, the
                    // manager sees bare available and lost calls and cannot tell which network
                    // each one refers to.
                    NetworkMonitorManager.INSTANCE.onNetworkLost();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    Logger.d(TAG, "ConnectivityManager onUnavailable");
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    Logger.d(TAG, "ConnectivityManager onCapabilitiesChanged");
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    Logger.d(TAG, "ConnectivityManager onLinkPropertiesChanged");
                }
            });
        } else {
            Logger.d(TAG, "connectivityManager is null");
        }
    }

    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }
}

/*
 * Handles each connectivity broadcast by logging the network kind when debug logging is on, then
 * calling every non-null dispatcher listener in list order. The listeners run on the thread
 * delivering the broadcast, which is the optimizer's handler when registerNetworkReceiver used
 * one.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;

import app.util.DownloadUtils;

/**
 * Connectivity-change receiver registered by DownloadManager.register; it fans each broadcast out to
 * the dispatcher's listeners.
 */
public
class SettingItem2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Logger.debug()) {
            Logger.d("NetworkReceiver", "onReceive");
        }
        NetworkChangeDispatcher dispatcher = DownloadManager.getInstance().dispatcher;
        if (Logger.debug()) {
            Context appContext = DownloadManager.getInstance().context;
            String type;
            // The label is empty when no context is stored. Otherwise mobile is checked before
            // Wi-Fi, and any other type is logged by number, e.g. "type: 7".
            if (appContext == null) {
                type = "";
            } else {
                int networkType = DownloadUtils.getNetworkType(appContext);
                type = DownloadUtils.isMobileType(networkType) ? "mobile"
                    : DownloadUtils.isWifiType(networkType) ? "wifi" : "type: " + networkType;
            }
            Logger.d("NetworkStatusDispatcher", "notifyNetworkChange: " + type);
        }
        // Listeners run synchronously, so DownloadTaskManager's scan of its task list happens
        // inside onReceive.
        for (NetworkChangeListener listener : dispatcher.listeners) {
            if (listener != null) {
                listener.onNetworkChanged();
            }
        }
    }
}

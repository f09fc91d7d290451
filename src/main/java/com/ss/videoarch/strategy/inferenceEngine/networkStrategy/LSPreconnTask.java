/*
 * Runs one native connection attempt to a host, IP, port and path, then updates the preconnect
 * manager's per-host table under that table's lock. A non-zero result drops the host's entry, and
 * zero records the IP used. The callback must be a BidPanel.PreconnCallback, because run casts it
 * to reach the manager, so any other implementation throws ClassCastException.
 */
package com.ss.videoarch.strategy.inferenceEngine.networkStrategy;

import android.util.Log;

import live.strategy.inference.network.preconn.manager.BidPanel;

public class LSPreconnTask implements Runnable {
    public ConnectCallback callback = null;
    public String host = "";
    public String ip = "";
    public String pathParam = "";
    public int port = -1;
    public LSPreconnTask(ConnectCallback connectCallback, String host, String ip, int port, String pathParam) {
        this.host = host;
        this.ip = ip;
        this.pathParam = pathParam;
        this.port = port;
        this.callback = connectCallback;
    }

    @Override
    public void run() {
        // Blocks the running thread until the native call returns; a result of zero is treated as
        // success below.
        int nativeConnect = nativeConnect(this.host, this.ip, this.port, this.pathParam);

        ConnectCallback connectCallback = this.callback;
        if (connectCallback != null) {
            String host = this.host;
            String ip = this.ip;
            // The callback is always the preconnect manager's own listener
            BidPanel manager = ((BidPanel.PreconnCallback) connectCallback).manager;
            // Locking the map makes the check, read and update happen as one step with respect to
            // other code that locks the same map.
            synchronized (manager.hostInfoMap) {
                // Hosts no longer in the map are ignored, so a late result never re-adds an entry.
                if (manager.hostInfoMap.containsKey(host)) {
                    BidPanel.PreconnInfo info = manager.hostInfoMap.get(host);
                    Log.d("LSPreconnManager", "connect callback host: " + host + " ret: " + nativeConnect);
                    if (nativeConnect != 0) {
                        manager.hostInfoMap.remove(host);
                    } else {
                        info.ip = ip;
                        System.currentTimeMillis();
                    }
                }
            }
        }

    }

    private native int nativeConnect(String host, String ip, int port, String pathParam);

    public interface ConnectCallback {
    }
}

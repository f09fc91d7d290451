// Replaces the cast-screen SDK's scanned-device record (com.hpplay.sdk.source.browse.api.LelinkServiceInfo):
// a receiver found on the local network, with its shown name and its address. No scan runs here, so
// only records the app builds itself exist.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String ip;
    private boolean onLine = true;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /** Whether the receiver answers on the network; a record the app builds itself counts as online. */
    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }
}

/*
 * Tracks the networks the system reports and answers whether the device is online and what kind of
 * connection it has. ConnectivityCallback adds a network on onAvailable, drops it through
 * removeNetwork on onLost or onLosing, and clears the set on onUnavailable. When the AdContext
 * config enables checking, isNetworkAvailable and getNetworkType rely on that set, and
 * strictChecksLeft makes the next few availability checks also demand a suitable connection type.
 * With checking off, both ask ConnectivityManager through context. One instance is created eagerly
 * and held in instance.
 */
package ad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import ad.config.AdConfig;
import ad.AdContext;
import live.util2.LiveUtils;

public final class NetworkManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for the ConnectivityManager lookup; getNetworkType needs it set once past its early
     * checks, while isNetworkAvailable turns any failure there into false.
     */
    public Context context;
    public boolean strictCheck;
    /**
     * Filled by ConnectivityCallback; when checking is enabled, an empty set means offline.
     */
    public Set<Network> networks;
    /**
     * Remaining availability checks that also test the connection type: setStrictCheck stores 3 or
     * 0 and isNetworkAvailable decrements it.
     */
    public AtomicInteger strictChecksLeft;
    public static volatile NetworkManager instance = new NetworkManager();

    public NetworkManager() {
        this.strictCheck = false;
        this.networks = new HashSet<>();
        this.strictChecksLeft = new AtomicInteger(0);
    }

    /**
     * Static so the inner callbacks can pass the enclosing manager; the first PatchProxy check
     * covers this static entry and the second covers the instance behaviour. The match is found by
     * equals and then removed.
     */
    public static void removeNetwork(NetworkManager networkManager, Network network) {
        if (PatchProxy.proxy(new Object[]{networkManager, network}, null, changeQuickRedirect, true, 116).isSupported || PatchProxy.proxy(new Object[]{network}, networkManager, changeQuickRedirect, false, 112).isSupported) {
            return;
        }
        Network removed = null;
        Iterator<Network> it = networkManager.networks.iterator();
        while (true) {
            if (it.hasNext()) {
                Network current = it.next();
                if (current.equals(network)) {
                    removed = current;
                    break;
                }
            } else {
                break;
            }
        }
        if (removed != null) {
            networkManager.networks.remove(removed);
        }
        // With no networks left, setStrictCheck(false) zeroes the countdown, which takes effect
        // only when checking is enabled.
        if (networkManager.networks.isEmpty()) {
            networkManager.setStrictCheck(false);
        }
    }

    /**
     * Does nothing when checking is disabled in the config; true arms three strict checks, false
     * cancels any that remain, and each change is logged at error level.
     */
    public void setStrictCheck(boolean strictCheck) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(strictCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 120).isSupported || !isCheckEnabled()) {
            return;
        }
        this.strictChecksLeft.set(strictCheck ? 3 : 0);
        TrackerLog.logError("NetworkManager", new StringBuilder().append("check connectivity strictly ").append(strictCheck ? "enabled!!!" : "disabled!!!").toString());
    }

    /**
     * Returns -1 when offline, 0 for connection type 1, a value from 1 to 5 for connection type 0
     * depending on its subtype, and 1 for any other connected type.
     */
    public int getNetworkType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // With checking enabled, only the tracked set decides the offline case and
        // isNetworkAvailable is not called, so its strict branch can call this method without
        // recursing.
        if (isCheckEnabled()) {
            if (this.networks.isEmpty()) {
                return -1;
            }
        } else if (!isNetworkAvailable()) {
            return -1;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            switch (netInfo.getType()) {
                case 0:
                    // Example: subtype 13 returns 4, subtype 5 returns 3 and subtype 1 returns 2.
                    switch (netInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            return 2;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            return 3;
                        case 13:
                        case 18:
                            return 4;
                        case 19:
                        default:
                            // Subtype 19 and unlisted subtypes fall back to the name: "WCDMA",
                            // "TD-SCDMA" or "CDMA2000" in any letter case give 3, for example
                            // "wcdma", and any other name gives 1.
                            String _strSubTypeName = netInfo.getSubtypeName();
                            if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA") || _strSubTypeName.equalsIgnoreCase("WCDMA") || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                return 3;
                            }
                            return 1;
                        case 20:
                            return 5;
                    }
                // Every branch of the subtype switch returns, so type 0 never falls through into
                // this case.
                case 1:
                    return 0;
            }
            return 1;
        }
        return -1;
    }

    /**
     * With checking enabled, the answer comes from the tracked set plus the strict countdown;
     * otherwise ConnectivityManager must report a connected active network.
     */
    public boolean isNetworkAvailable() {
        boolean available = true;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isCheckEnabled()) {
            available = !this.networks.isEmpty();
            // While strict checks remain, only wifi (0) or type 3 and above count as available.
            if (available && this.strictChecksLeft.getAndDecrement() > 0) {
                // Trace after setStrictCheck(true): the counter reads 3, 2 and 1 on three calls,
                // and each tests the type, so a type of -1, 1 or 2 reports false. The fourth call
                // reads 0, leaves -1 and falls to the next branch. The decrement is skipped when
                // the set is empty.
                int type = getNetworkType();
                if (type != 0 && type < 3) {
                    available = false;
                }
                TrackerLog.logDebug("NetworkManager", "network type:" + type);
                return available;
            } else if (available) {
                // Countdown used up: setStrictCheck(false) moves the counter from -1 back to 0 and
                // logs, and the non-empty set alone makes the network available.
                setStrictCheck(false);
                return true;
            } else {
                return false;
            }
        }
        // Any exception here, such as one from an unset context, is reported as unavailable.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads checkEnabled from the AdContext config; a missing config turns checking off, so the
     * ConnectivityManager paths are used.
     */
    public final boolean isCheckEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AdConfig config = AdContext.getInstance().config;
        if (config == null) {
            return false;
        }
        return config.checkEnabled;
    }

    /**
     * Keeps the enclosing manager's network set in step with system callbacks; its private
     * constructor limits creation to NetworkManager code.
     */
    public class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ConnectivityCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            if (PatchProxy.proxy(new Object[]{network}, this, changeQuickRedirect, false, 108).isSupported) {
                return;
            }
            super.onAvailable(network);
            NetworkManager manager = NetworkManager.this;
            Network existing = null;
            // Track the network if it is not known yet, then reset strict checking.
            if (!PatchProxy.proxy(new Object[]{manager, network}, null, NetworkManager.changeQuickRedirect, true, 113).isSupported
                    && !PatchProxy.proxy(new Object[]{network}, manager, NetworkManager.changeQuickRedirect, false, 119).isSupported) {
                // HashSet.add would already ignore an equal network, so this search only decides
                // whether add is called.
                for (Network current : manager.networks) {
                    if (current.equals(network)) {
                        existing = current;
                        break;
                    }
                }
                if (existing == null) {
                    manager.networks.add(network);
                }
                manager.setStrictCheck(false);
            }
            // Logged even when PatchProxy took over the set update.
            TrackerLog.logDebug("NetworkManager", LiveUtils.newBuilder("onAvailable:").append(network.toString()).toString());
        }

        @Override
        public void onLost(Network network) {
            if (PatchProxy.proxy(new Object[]{network}, this, changeQuickRedirect, false, 111).isSupported) {
                return;
            }
            super.onLost(network);
            // onLost and onLosing both drop the network at once, so a network about to disconnect
            // stops counting as available.
            NetworkManager.removeNetwork(NetworkManager.this, network);
            TrackerLog.logDebug("NetworkManager", "onLost:" + network.toString());
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            if (PatchProxy.proxy(new Object[]{network, new Integer(maxMsToLive)}, this, changeQuickRedirect, false, 110).isSupported) {
                return;
            }
            super.onLosing(network, maxMsToLive);
            NetworkManager.removeNetwork(NetworkManager.this, network);
            TrackerLog.logDebug("NetworkManager", "onLosing:" + network.toString());
        }

        @Override
        public void onUnavailable() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109).isSupported) {
                return;
            }
            super.onUnavailable();
            // Clears the set without touching strictChecksLeft, whereas removeNetwork resets the
            // countdown when the set empties.
            NetworkManager.this.networks.clear();
            TrackerLog.logDebug("NetworkManager", "onUnavailable");
        }
    }
}

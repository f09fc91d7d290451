// Replaces the network library's client key manager: it keeps the session's client key and key
// version (sent as request headers) in memory and in a key-value store. Saving is off until a
// store is set (h) and the feature is enabled (i).
package com.bytedance.ttnet.clientkey;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ClientKeyManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ClientKeyManager INSTANCE = new ClientKeyManager();
    /** The store of the session values, or null. */
    public static volatile Store h;
    /** Whether client keys are used. */
    public static volatile boolean i;
    /** The key and version joined, as d(c, f) gives them. */
    public static volatile String k;
    /** Hosts whose responses may save the session (all when empty). */
    public final Set<String> a_4 = new CopyOnWriteArraySet<>();
    /** Paths whose responses may save the session. */
    public final Set<String> b = new CopyOnWriteArraySet<>();
    /** The client key. */
    public String c = "";
    /** The session id. */
    public String d = "";
    /** The session url. */
    public String e = "";
    /** The key version. */
    public String f = "";

    public static ClientKeyManager e() {
        return INSTANCE;
    }

    public static String d(String clientKey, String kmsVersion) {
        if (clientKey == null || clientKey.isEmpty() || kmsVersion == null || kmsVersion.isEmpty()) {
            return "";
        }
        return clientKey + "_" + kmsVersion;
    }

    public interface Store {
        void storeString(String key, String value);

        void storeLong(String key, long value);
    }
}

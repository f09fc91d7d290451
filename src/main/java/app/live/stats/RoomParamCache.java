/*
 * Keeps one process-wide map of string values keyed by room id plus key name. getInstance creates
 * the instance lazily under the class lock, and putParam writes into the public map, which callers
 * can read directly.
 */
package app.live.stats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class RoomParamCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static RoomParamCache instance;
    /**
     * Only getInstance is synchronized; writes to this map take no lock.
     */
    public Map<String, String> params = new HashMap<>();

    public static synchronized RoomParamCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80148);
        if (proxy.isSupported) {
            return (RoomParamCache) proxy.result;
        }
        if (instance == null) {
            instance = new RoomParamCache();
        }
        return instance;
    }

    public void putParam(long roomId, String key, String value) {
        if (PatchProxy.proxy(new Object[]{new Long(roomId), key, value}, this, changeQuickRedirect, false, 80149).isSupported) {
            return;
        }
        // Entries are keyed by room id followed by the key
        String sb = new StringBuilder().append(roomId).append(key).toString();
        this.params.put(sb, value);
    }
}

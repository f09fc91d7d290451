/*
 * Lazily created singleton that exposes one shared queue of JSON objects, built with a bound of
 * 20.
 */
package g.a.b.cache;

import app.queue2.BoundedQueue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class JsonCache {


    public volatile static JsonCache instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JsonCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 93845);
        if (proxy.isSupported) {
            return (JsonCache) proxy.result;
        }
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check under the lock stops two threads from both creating
        // one.
        if (instance == null) {
            synchronized (JsonCache.class) {
                if (instance == null) {
                    instance = new JsonCache();
                }
            }
        }
        return instance;
    }

    public BoundedQueue<JSONObject> jsonCache = new BoundedQueue<>(20);


}

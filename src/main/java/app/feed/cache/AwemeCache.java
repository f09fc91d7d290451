/*
 * Keeps a single shared map from aweme id to Aweme and hands out an aweme's statistics for a known
 * id, creating them when the aweme has none. getInstance creates the instance on its first call.
 * getStatistics reads through getAweme, so both apply the same lookup.
 */
package app.feed.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.ready.AwemeStatistics;

import java.util.HashMap;
import java.util.Map;

public class AwemeCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AwemeCache instance;
    public Map<String, Aweme> awemeMap = new HashMap<>();

    /**
     * Created lazily on the first call that no patch handles, then reused.
     */
    public static AwemeCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 132784);
        if (result.isSupported) {
            return (AwemeCache) result.result;
        }
        if (instance == null) {
            instance = new AwemeCache();
        }
        return instance;
    }

    public Aweme getAweme(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 132777);
        if (result.isSupported) {
            return (Aweme) result.result;
        }
        // Gives null for an unknown id. awemeMap is public, and this class only reads it.
        return awemeMap.containsKey(str) ? awemeMap.get(str) : null;
    }

    public AwemeStatistics getStatistics(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 132774);
        if (result.isSupported) {
            return (AwemeStatistics) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            Aweme aweme = getAweme(str);
            if (aweme == null) {
                return null;
            }
            AwemeStatistics statistics = aweme.getStatistics();
            if (statistics != null) {
                return statistics;
            }
            // The new object is attached to the aweme, so later calls for the same id return this
            // object and not a fresh one.
            AwemeStatistics created = new AwemeStatistics();
            aweme.setStatistics(created);
            return created;
        }
    }
}

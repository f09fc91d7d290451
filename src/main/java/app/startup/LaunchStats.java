/*
 * Keeps launch timing values in one lazily created, process-wide instance whose public fields
 * callers set directly. Many fields start at -1 and the rest at 0. putInterval turns a pair of
 * these values into a length in a JSON object. Each method first passes its call to PatchProxy and
 * returns early when the proxy reports the call as supported.
 */
package app.startup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchStats {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int launchId;
    public InitType initType = InitType.NONE;
    public boolean enabled = true;
    public long appStartTimestamp = -1;
    public long applicationCreateTime;
    public long splashCreateTime;
    public long splashResumeTime;
    public long mainActivityCreateTime;
    public long mainActivityResumeTime;
    public long appEndTimestamp = -1;
    public long backgroundTime = -1;
    public long foregroundTime = -1;
    public long coldStartCost = -1;
    public long hotStartCost = -1;
    public long warmStartCost = -1;
    public long pageLoadStart = -1;
    public long pageLoadEnd = -1;
    public long bindTime = -1;
    public long asyncInitTime = -1;
    public long idleTime = -1;
    public long connectTime = -1;
    public long dispatchTime = -1;
    public long loadTime;
    public long initTime;
    public long readyTime;
    public long layoutTime;
    public long drawTime;
    public long applicationStartTime;
    public long firstActivityCreateTime;
    public long firstFrameTime;

    public static LaunchStats getInstance() {
        // When the patch proxy supports this call, its result is returned and no singleton is
        // created here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102759);
        if (result.isSupported) {
            return (LaunchStats) result.result;
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LaunchStats.class) {
                if (instance == null) {
                    instance = new LaunchStats();
                }
            }
        }
        return instance;
    }

    public enum InitType {
        NONE(0),
        LAZY_INIT(1),
        PRE_INIT(2),
        FORCE_INIT(3);

        public static ChangeQuickRedirect changeQuickRedirect;
        public final int value;

        private InitType(int value) {
            this.value = value;
        }
    }

    /**
     * Being volatile lets getInstance's unlocked read see a fully constructed object.
     */
    public static volatile LaunchStats instance;
    /**
     * Stores end minus start under key: start 1000 and end 1250 store 250, equal values store 0,
     * and start 1250 with end 1000 stores -1.
     */
    public final void putInterval(JSONObject json, String key, long start, long end) {
        if (PatchProxy.proxy(new Object[]{json, key, new Long(start), new Long(end)}, this, changeQuickRedirect, false, 102760).isSupported) {
            return;
        }

        // A JSONException from put is caught and ignored, so the caller gets no sign of it and the
        // key may be left unset.
        try {
            if (start > end) {
                json.put(key, -1);
                return;
            }

            json.put(key, end - start);
        } catch (JSONException e) {
        }
    }
}

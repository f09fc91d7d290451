/*
 * Keeps one shared holder of method-id sets. Two of the sets are filled from a comma-separated
 * string read through SharedPrefsHolder, and a third starts empty, alongside a main-looper Handler
 * and a shared StringBuilder. getInstance and loadIds first ask PatchProxy whether a replacement
 * result is supported and return it if so; otherwise getInstance returns the Holder instance.
 */
package app.lifecycle.monitor;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

/**
 * The type Collector.
 */
public class AppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static StringBuilder buffer = new StringBuilder();
    public final String separator = ",";
    /**
     * 30 * (30 / 2) is 30 * 15, which is 450.
     */
    public final int maxLength = 30 * (30 / 2);
    public int limit = 30;

    /**
     * Each loadIds call builds a new set, so evilMethodIds and pendingIds start with equal
     * contents but are separate objects.
     */
    public Set<Integer> evilMethodIds = loadIds();
    public Set<Integer> pendingIds = loadIds();
    public Set<Integer> recordedIds = new HashSet<>();

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AppInfo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 93639);
        if (result.isSupported) {
            return (AppInfo) result.result;
        }
        // Holder is initialized only on first access, so the instance is created lazily and once.
        return Holder.instance;
    }

    /**
     * The type Holder.
     */
    public static class Holder {
        /**
         * The Instance.
         */
        public static final AppInfo instance = new AppInfo();
    }

    /**
     * 获取上次存储的id
     */
    public final Set<Integer> loadIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93638);
        if (result.isSupported) {
            return (Set<Integer>) result.result;
        }
        final Set<Integer> ids = new HashSet<>();
        String res = SharedPrefsHolder.getString();
        if (res == null) {
            return ids;
        }
        String[] split = res.split(separator);
        // A stored "3,7,x,9" yields {3, 7}: the first non-integer throws, ending the loop, and ids
        // added before it are kept.
        try {
            for (String value : split) {
                ids.add(Integer.valueOf(value));
            }
        } catch (Exception ignored) {
        }
        return ids;
    }

}

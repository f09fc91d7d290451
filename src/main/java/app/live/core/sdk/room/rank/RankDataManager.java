/*
 * A singleton holding, per rank type, either the last response or the last error. Each success
 * removes the stored error and each error removes the stored response, so a type never holds both.
 */
package app.live.core.sdk.room.rank;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class RankDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final RankDataManager INSTANCE = new RankDataManager();

    private final Map<Integer, Object> responses = new HashMap<>();
    private final Map<Integer, Object> errors = new HashMap<>();

    public static RankDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Locks on INSTANCE, the same monitor as the synchronized methods, so a clear never
     * interleaves with them.
     */
    public static void clear() {
        synchronized (INSTANCE) {
            INSTANCE.responses.clear();
            INSTANCE.errors.clear();
        }
    }

    public synchronized void onSuccess(int rankType, Object response) {
        errors.remove(rankType);
        responses.put(rankType, response);
    }

    public synchronized void onError(int rankType, Object throwable) {
        responses.remove(rankType);
        errors.put(rankType, throwable);
    }
}

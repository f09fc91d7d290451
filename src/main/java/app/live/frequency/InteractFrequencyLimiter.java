/*
 * Rate-limits interactions with a config fixed at construction. It refuses calls during a cooldown
 * after a block. A burst of more than maxCount calls within gapTime seconds blocks the call and
 * starts a cooldown of cdTime seconds. With a null config every call is allowed.
 */
package app.live.frequency;

import com.bytedance.android.livesdk.config.link.InteractFrequencyConfig;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class InteractFrequencyLimiter {

    public List<Long> timestamps = new ArrayList<>();
    /**
     * Starting at 0 lets the first call pass the cooldown check unless cdTime is enormous.
     */
    public long lastBlockedTime = 0;
    public InteractFrequencyConfig config;
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractFrequencyLimiter(InteractFrequencyConfig config) {
        this.config = config;
    }

    public boolean allowInteract() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23455);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null config skips both the timestamp recording and the checks.
        if (config != null) {
            long curTime = System.currentTimeMillis();
            // Still cooling down from the last block
            if (curTime - lastBlockedTime <= config.cdTime * 1000) {
                return false;
            }
            // Stored before the burst test, so the current call is part of the count.
            timestamps.add(curTime);

            // More than maxCount calls within gapTime starts a new cooldown
            if (!Lists.isEmpty(timestamps) && timestamps.size() > config.maxCount &&
                    (curTime - timestamps.get(timestamps.size() - config.maxCount)) < config.gapTime * 1000) {
                lastBlockedTime = curTime;
                return false;
            }
        }
        return true;
    }
}

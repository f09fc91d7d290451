/*
 * Rate-limits camera switches using a config read from live settings on each call. A switch is
 * refused while a cooldown since the last block is still running. A burst of more than maxCount
 * recorded switches inside gapTime starts a new cooldown.
 */
package app.live.frequency;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.link.InteractFrequencyConfig;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CameraFrequencyLimiter {
    public List<Long> timestamps = new ArrayList<>();
    public long lastBlockedTime = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean allowCameraSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23457);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        InteractFrequencyConfig config = LiveConfigSettingKeys.CAMERA_FREQUENCY_CONFIG.getValue();
        long curTime = System.currentTimeMillis();
        // Still cooling down from the last block
        if (curTime - lastBlockedTime <= config.cdTime * 1000) {
            return false;
        }
        // Added before the burst check, so the call being tested counts toward the burst.
        timestamps.add(curTime);

        // More than maxCount switches within gapTime starts a new cooldown
        if (!Lists.isEmpty(timestamps) && timestamps.size() > config.maxCount &&
                (curTime - timestamps.get(timestamps.size() - config.maxCount)) < config.gapTime * 1000) {
            lastBlockedTime = curTime;
            return false;
        }

        return true;
    }
}

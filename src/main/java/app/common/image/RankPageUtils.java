/*
 * Classifies page names and decides whether a rank feed drawer may slide. Every method first
 * defers to the patch hook and returns the hook's result when it handles the call.
 */
package app.common.image;

import android.text.TextUtils;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RankPageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isRankPage(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 44245);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Matching is by suffix only, so both "daily_rank" and "_rank" qualify. Null gives false.
        return str != null && str.endsWith("_rank");
    }

    public static boolean isPredictorPlaza(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 44244);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null name gives false, because the constant it is compared with is never null.
        return TextUtils.equals(str, "live_predictor_plaza");
    }

    public static boolean shouldSlideRankFeedDrawer(boolean fromDailyRank, long[] ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(fromDailyRank ? (byte) 1 : (byte) 0), ids}, null, changeQuickRedirect, true, 44246);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Null or empty ids give false, whatever the source.
        if (ids == null || ids.length <= 0) {
            return false;
        }
        if (fromDailyRank) {
            // Patch hook of the setting lookup
            PatchProxyResult settingResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44243);
            if (settingResult.isSupported) {
                return ((Boolean) settingResult.result).booleanValue();
            }
            // When the drawer is opened from the daily rank, the remote setting decides.
            return LiveSettingKeys.ENABLE_SLIDE_FROM_DAILY_RANK_FEED_DRAWER.getValue().booleanValue();
        }
        // From any other source, a non-empty id array is enough.
        return true;
    }
}

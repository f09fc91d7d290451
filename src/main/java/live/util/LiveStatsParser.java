/*
 * Parses a JSON string into four long counters, hot and normal counts and durations for Android. A
 * LiveStats object is always returned; null or empty input leaves every field at 0.
 */
package live.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStatsParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveStats parseLiveStats(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 90353);
        if (result.isSupported) {
            return (LiveStats) result.result;
        }
        LiveStats liveStats = new LiveStats();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // getLong throws when a key is missing or not numeric, and the catch keeps earlier
                // fields: if hot_duration_android is absent, hotCountAndroid is set and the other
                // three stay 0.
                liveStats.hotCountAndroid = jSONObject.getLong("hot_count_android");
                liveStats.hotDurationAndroid = jSONObject.getLong("hot_duration_android");
                liveStats.normalCountAndroid = jSONObject.getLong("normal_count_android");
                liveStats.normalDurationAndroid = jSONObject.getLong("normal_duration_android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return liveStats;
    }

    public static class LiveStats {
        public long hotCountAndroid;
        public long hotDurationAndroid;
        public long normalCountAndroid;
        public long normalDurationAndroid;
    }
}

/*
 * On each successful location, decides whether to start an extra evaluation request, and caches
 * device location and status so they can be paired with that request's result. A fresh type 1
 * location starts one when the GNSS settings allow evaluation, fewer evaluations than allowed have
 * run, and the interval has passed. It then stores the data under a millisecond timestamp key,
 * stamps the option with it, records the time and count in shared preferences and fires a request
 * through this class's own client. A later type 2 or 3 location carrying that timestamp takes the
 * cached data out and returns it. One process-wide instance holds the cache map and a lazily
 * created preference helper.
 */
package com.bytedance.bdlocation.evaluate;

import android.util.Log;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.gnss.GnssSetting;
import com.bytedance.bdlocation.netwok.model.DeviceLocation;
import com.bytedance.bdlocation.netwok.model.DeviceStatus;
import com.bytedance.bdlocation.utils.SharePreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class IndexEvaluateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String TAG = "IndexEvaluateUtils";

    /**
     * Number of evaluations started so far; updateSp increments it and isExceedTimes compares it
     * with the allowed total.
     */
    public final String INDEX_EVALUATE_TIMES = "index_evaluate_times";
    public final String INDEX_EVALUATE_ALLOWED_TIMES = "index_evaluate_allowed_times";
    public final String INDEX_EVALUATE_INTERVAL = "index_evaluate_interval";
    /**
     * Holds seconds since the epoch, not milliseconds.
     */
    public final String LAST_TIME_FOR_INDEX_EVALUATE = "last_time_of_index_evaluate";
    /**
     * Keys are millisecond timestamps as strings. Entries leave the map when a type 2 or 3
     * location with the matching timestamp arrives. It is a plain HashMap with no locking here.
     */
    public final Map<String, SubmitDataCache> cacheMap = new HashMap<>();
    /**
     * Created on first use by any method that touches preferences, from the context held by
     * BDLocationConfig.
     */
    public SharePreferenceHelper sPHelper;
    /**
     * Client used only by evaluateIndex, reset and reconfigured before each request.
     */
    public final BDLocationClient bdLocationClient =
            new BDLocationClient("IndexEvaluateUtils");

    private IndexEvaluateUtils() {

    }

    /**
     * * 在定位成功时调用这个函数
     * 1. 判断是否满足要求
     * 1.1 判断当前系统时间是否大于上次上传日志时间 + 上传间隔
     * 1.2 判断当前已经上传数据的次数是否小于允许的次数
     * 1.3 将Device Location 和 Device Status 放入到缓存中
     * 1.4 发起定位 这样才能匹配数据
     * 1.5 记录定位的时间戳并将时间戳记录在sp中
     * 1.6 更新sp中的useCnt
     * <p>
     * 2. 判断缓存中是否存在对应时间戳的数据
     * 2.1 如果是cached的定位结果 则从缓存中取出Device Location 和 Device Status 并将其移除
     */

    public static IndexEvaluateUtils getInstance() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 96528);
        // Returns the instance built when InstanceHolder is first initialised, which happens on
        // the first call here.
        return proxy.isSupported ? (IndexEvaluateUtils) proxy.result : InstanceHolder.indexEvaluateUtils;
    }

    /**
     * Stores the allowed count and interval that the two getters below read back. The gating
     * checks in this class read GnssSetting instead.
     */
    public void updateSettings(int useTimes, long interval) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(useTimes), Long.valueOf(interval)}, this, patchRedirect, false, 96525).isSupported) {
            return;
        }
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        sPHelper.putInt(INDEX_EVALUATE_ALLOWED_TIMES, useTimes);
        sPHelper.putLong(INDEX_EVALUATE_INTERVAL, interval);
    }

    /**
     * Returns cached data only for a type 2 or 3 location whose option timestamp matches a key. It
     * returns null in every other case, including when it starts a new evaluation.
     */
    public SubmitDataCache tryEvaluateLocationForAMap(
            LocationOption option,
            BDLocation location,
            DeviceLocation deviceLocation,
            DeviceStatus deviceStatus) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, location, deviceLocation, deviceStatus}, this, patchRedirect, false, 96527);
        if (proxy.isSupported) {
            return (SubmitDataCache) proxy.result;
        }
        // Evaluation is off entirely when the GNSS setting allows zero or fewer evaluations.
        if (!canEvaluate()) {
            return null;
        }

        if (location == null || deviceLocation == null) {
            return null;
        }

        SubmitDataCache submitDataCache = null;
        if (location.getLocationType() == 1) {
            // 当前是非Cached
            String cacheKey = "" + System.currentTimeMillis();
            submitDataCache = cacheMap.get(cacheKey);
            // All three checks must pass: no entry already under this key, the count is below the
            // allowed total, and the interval has elapsed.
            if (submitDataCache == null // 地图端没有正在缓存的数据
                    && isExceedTimes()
                    && isExceedInterval()) {

                // Caching happens before the request starts so the data is in place when a result
                // carrying this key comes back.
                cacheMap.put(cacheKey, new SubmitDataCache(deviceLocation, deviceStatus));
                // evaluateIndex copies this timestamp onto its client, which is how the later
                // result is matched with the cache entry.
                option.setTimeStamp(cacheKey);
                // The time and count are recorded before the request starts, so a failed request
                // still uses up one evaluation.
                updateSp();
                evaluateIndex(option);
            } else {
                // 这次没有发起定位 所以需要删除掉该 key
                if (submitDataCache != null) {
                    cacheMap.remove(cacheKey);
                }
            }

        } else if (location.getLocationType() == 2
                || location.getLocationType() == 3) {
            // When the option has no timestamp, the lookup finds nothing and the method returns
            // null.
            String cacheKey = option.getTimeStamp();
            submitDataCache = cacheMap.get(cacheKey);
            if (submitDataCache != null) {
                // Removing the entry hands each cached entry out once, so a second result with the
                // same timestamp gets null.
                cacheMap.remove(cacheKey);
                return submitDataCache;
            }
        }
        return null;
    }

    private boolean canEvaluate() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96530);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return GnssSetting.getInstance().getIndexEvaluateTotalTimes() > 0;
    }

    private void updateSp() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96529).isSupported) {
            return;
        }
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        // Stored in seconds to match the units of the interval check.
        long time = System.currentTimeMillis() / 1000;
        sPHelper.putLong(LAST_TIME_FOR_INDEX_EVALUATE, time);
        int times = sPHelper.optInt(INDEX_EVALUATE_TIMES, 0);
        times++;
        // Read, increment, write: a stored count of 2 becomes 3, and an unset count becomes 1.
        sPHelper.putInt(INDEX_EVALUATE_TIMES, times);
    }

    /**
     * 满足时间间隔则为true
     */
    private boolean isExceedInterval() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96531);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // The interval is compared with a difference of seconds, so it is taken as seconds.
        long indexEvaluateInterval = GnssSetting.getInstance().getIndexEvaluateInterval();
        long time = System.currentTimeMillis() / 1000;
        boolean exceed = false;
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        long lastTime = sPHelper.optLong(LAST_TIME_FOR_INDEX_EVALUATE, 0L);
        Log.d("LAST_TIME_EVALUATE", "the last time for index evaluate is " + lastTime);
        // Zero means no evaluation time was ever recorded, so the first evaluation passes whatever
        // the interval.
        if (lastTime == 0) {
            exceed = true;
        } else if ((time - lastTime) > indexEvaluateInterval) {
            exceed = true;
        }
        return exceed;
    }

    private boolean isExceedTimes() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96533);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean exceed = false;
        int indexEvaluateAllowedTimes = GnssSetting.getInstance().getIndexEvaluateTotalTimes();
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        int times = sPHelper.optInt(INDEX_EVALUATE_TIMES, 0);
        Log.d("INDEX_EVALUATE_TIMES", "times is " + times);
        // True while under the limit. With 3 allowed, a count of 2 gives true and a count of 3
        // gives false.
        if (times < indexEvaluateAllowedTimes) {
            exceed = true;
        }
        return exceed;
    }

    public long getIndexEvaluateInterval() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96532);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }

        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        // Defaults to 3600 when updateSettings has never stored a value.
        return sPHelper.optLong(INDEX_EVALUATE_INTERVAL, 3600);
    }

    public int getIndexEvaluateTotalTimes() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 96534);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        // Defaults to 0 when unset.
        return sPHelper.optInt(INDEX_EVALUATE_ALLOWED_TIMES, 0);
    }

    private void evaluateIndex(LocationOption option) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{option}, this, patchRedirect, false, 96526).isSupported) {
            return;
        }
        // The reset comes before the setters, so each value below is applied to a freshly reset
        // client.
        bdLocationClient.reset();
        bdLocationClient.setLocationMode(0);
        bdLocationClient.setLocationInterval(0L);
        bdLocationClient.setLocateAccuracy(option.getLocateAccuracy());
        bdLocationClient.setLocationTimeOut(option.getLocationTimeOutMs());
        bdLocationClient.setGeocodeMode(option.geocodeMode());
        bdLocationClient.setMaxCacheTime(option.getMaxCacheTime());
        bdLocationClient.setMaxCacheTimeForLocateFail(option.getMaxCacheTimeForLocateFail());
        // This carries the cache key onto the request, so its result can be matched in
        // tryEvaluateLocationForAMap.
        bdLocationClient.setTimeStamp(option.getTimeStamp());
        // The callback only logs the outcome and reads or changes nothing in the cache map.
        bdLocationClient.getLocation(new BDLocationClient.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(BDLocationException error) {
                ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect2, false, 96524).isSupported) {
                    return;
                }
                if (error != null) {
                    Log.d(TAG, error.toString());
                }
            }

            @Override
            public void onLocationChanged(BDLocation location) {
                ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{location}, this, patchRedirect2, false, 96523).isSupported) {
                    return;
                }
                if (location != null) {
                    Log.d(TAG, location.toString());
                }
            }
        });
    }

    /**
     * The holder class defers building the instance until getInstance first touches it.
     */
    public static class InstanceHolder {
        public static IndexEvaluateUtils indexEvaluateUtils = new IndexEvaluateUtils();
    }
}

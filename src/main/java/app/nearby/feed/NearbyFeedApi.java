/*
 * Fetches the nearby feed through a RetrofitApi object, sending the coordinates, a
 * location-permission flag and a city code. The first call since the class loaded can block the
 * calling thread for up to the configured time limit while it waits for a location fix;
 * notifyLocationReq releases that wait early. If the coordinates are still empty after the wait, a
 * toast is posted to the main thread and the request goes ahead with the empty values. The caller
 * is also blocked until the API's future completes, because the result is read with get().
 */
package app.nearby.feed;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.executor.MainThreadExecutor;
import app.feed.ready.BaseModel;
import app.accessibility.AppContextHolder;
import app.location.CityCodeHelper;
import app.location.LocationHelper;
import app.net.retrofit.ClientFactory;
import app.settings.core.SettingsCenter;
import app.thread2.ForegroundTracker;
import kotlin.Pair;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class NearbyFeedApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is cleared by getAndSet(false), so even concurrent first calls let exactly
     * one caller attempt the wait. The flag is consumed even when the time limit is 0 or a
     * location is already known.
     */
    public static AtomicBoolean locationRequested = new AtomicBoolean(true);
    /**
     * Monitor shared by the waiting fetch and notifyLocationReq.
     */
    public static Object locationLock = new Object();

    public static BaseModel fetchFeedList(FeedApi.RetrofitApi extraType, long startTime, long endTime, int count, Integer type, String extra) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{extraType, startTime, endTime, count, type, extra}, null, changeQuickRedirect, true, 130027);
        if (proxy.isSupported) {
            return (BaseModel) proxy.result;
        }
        try {
            // Asks for a fresh single location before reading the cached coordinates.
            LocationHelper.INSTANCE.requestSingleLocation();
            int locationTimeLimit = SettingsCenter.obtain(AwemeSettingsIncSDK.class).getLocationTimeLimit();
            Pair<String, String> latLng = LocationHelper.INSTANCE.getLatLng();
            // Only the first request waits for a location fix, bounded by the configured time limit.
            if (locationRequested.getAndSet(false) && locationTimeLimit > 0 && isLocationEmpty(latLng)) {
                synchronized (locationLock) {
                    // The check is repeated under the lock so that a fix arriving before the lock
                    // is taken does not cost the full wait. For example, with a limit of 3000,
                    // wait returns on notify or after about 3000 ms.
                    if (isLocationEmpty(LocationHelper.INSTANCE.getLatLng())) {
                        Logger.i("NearbyFeedApi", "begin wait for BDLocation for " + locationTimeLimit);
                        locationLock.wait((long) locationTimeLimit);
                    }
                }
                // Re-read after the wait, because the wait can end without a fix (timeout or a
                // spurious wakeup).
                latLng = LocationHelper.INSTANCE.getLatLng();
                if (isLocationEmpty(latLng)) {
                    MainThreadExecutor.execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130025).isSupported) {
                                UIUtils.displayToast(ForegroundTracker.getCurrentActivity(), R.string.location_pop_timeout);
                            }
                        }
                    });
                }
            }
            String latitude = latLng.getFirst();
            String longitude = latLng.getSecond();
            Logger.d("NearbyFeedApi", "fetchFeedList: latitude=" + latitude + " longitute=" + longitude);
            // Sends 1 when the app holds location permission and 0 otherwise.
            int locationOn = !LocationHelper.INSTANCE.hasLocationPermission(AppContextHolder.getContext()) ? 0 : 1;
            Logger.d("NearbyFeedApi", "locationOn = " + locationOn);
            // Falls back to the default city code when no city code is stored.
            String cityCode = TextUtils.isEmpty(CityCodeHelper.getCityCode()) ? CityCodeHelper.getDefaultCityCode() : CityCodeHelper.getCityCode();
            Logger.d("NearbyFeedApi", "cityCode = " + cityCode + " fetch count : " + count);
            // get() blocks until the request completes. A failure arrives as an
            // ExecutionException, which the catch below handles.
            BaseModel baseModel = (BaseModel) extraType.fetchNearbyFeed(startTime, endTime, count, type, extra, cityCode, latitude, longitude, 0, locationOn).get();
            Logger.d("NearbyFeedApi", "fetchFeedList: " + baseModel.toString());
            return baseModel;
        } catch (ExecutionException e) {
            // Rethrows whatever ClientFactory.unwrapException returns for the wrapped failure.
            throw ClientFactory.unwrapException(e);
        }
    }

    /**
     * Empty only when both latitude and longitude are exactly "". A pair with just one empty value
     * counts as a location.
     */
    public static boolean isLocationEmpty(Pair<String, String> pair) {
        boolean empty = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pair}, null, changeQuickRedirect, true, 130026);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if ("".equals(pair.getFirst()) && "".equals(pair.getSecond())) {
            empty = true;
        }
        return empty;
    }

    /** A location fix arrived: wakes a fetch waiting for it on locationLock. */
    public static void notifyLocationReq() {
        synchronized (locationLock) {
            // notifyAll is called under the lock, as Object monitors require, and wakes every
            // thread waiting on locationLock.
            locationLock.notifyAll();
        }
    }
}

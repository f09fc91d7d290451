/*
 * Holds static indoor-positioning state and dispatches indoor callbacks. There are three pieces of
 * state: an on/off switch, an indoor flag and a periodic-location interval. The flag and the
 * interval are kept in volatile fields and mirrored to IndoorLocSPHelper storage, while the switch
 * lives only in memory. Reads check the switch first, then the field, then storage with a default.
 * tryUpdateIndoorStatus sets the state from a server response. The dispatch methods post to the
 * main thread, deliver a result or error to the first registered request whose option is indoor,
 * and then remove that request from the map.
 */
package com.bytedance.bdlocation.indoor;

import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.PoiInfoEntity;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.client.LocationRequest;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.netwok.response.LocInfoRspData;
import com.bytedance.bdlocation.utils.AppExecutors;
import com.bytedance.bdlocation.utils.IndoorLocSPHelper;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public class IndoorLocManager {

    public static final String TAG = "IndoorLoc";

    /**
     * INDOOR and OUTDOOR are the values compared against LocInfoRspData.isIndoor in
     * tryUpdateIndoorStatus; any other value is ignored.
     */
    public static final int INDOOR = 1;
    public static final int OUTDOOR = 2;

    /**
     * 室内定位开关
     */
    public static volatile boolean sEnableIndoor = false;
    /**
     * 当前是否是室内状态
     */
    public static volatile boolean sIsIndoor = false;
    /**
     * 当前室内状态定时定位的时间间隔
     */
    public static volatile long sIndoorInterVal = 0L;
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 运行runnable到主线程
     */
    public static void callbackOnMainThread(Runnable runnable) {
        // When a Robust patch handles this call, the method returns here, and any patch result is
        // returned instead; the same guard opens most methods below.
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 96552).isSupported) {
            return;
        }
        // A null runnable is dropped silently.
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs synchronously inside this call; from any other
        // thread it is posted and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            AppExecutors.getInstance().mainThread().execute(runnable);
        }
    }

    /**
     * 更新室内状态
     *
     * @param isIndoor 更新的室内状态值
     */
    public static void updateIndoorStatus(boolean isIndoor) {
        if (PatchProxy.proxy(new Object[]{isIndoor ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 96547).isSupported) {
            return;
        }
        // The field is set before the storage write, so in-memory readers see the new value even
        // when the helper is null.
        sIsIndoor = isIndoor;
        IndoorLocSPHelper helper = IndoorLocSPHelper.getDefault(BDLocationConfig.getContext());
        if (helper != null) {
            helper.updateIndoorStatus(isIndoor);
        } else {
            Logger.d(TAG, "spHelper is null for the method updateIndoorStatus");
        }
    }

    /**
     * 更新室内定时定位的时间间隔
     *
     * @param interval 更新的室内定时定位的时间间隔
     */
    public static void updateIndoorInterval(long interval) {
        if (PatchProxy.proxy(new Object[]{interval}, null, changeQuickRedirect, true, 96551).isSupported) {
            return;
        }
        // Any value is stored here, including zero or negative ones; tryUpdateIndoorStatus only
        // passes positive intervals.
        sIndoorInterVal = interval;
        IndoorLocSPHelper helper = IndoorLocSPHelper.getDefault(BDLocationConfig.getContext());
        if (helper != null) {
            helper.updateIndoorInterVal(interval);
        } else {
            Logger.d(TAG, "spHelper is null for the method updateIndoorInterval");
        }
    }

    /**
     * 更新室内定位开关
     *
     * @param state 新的开关状态
     */
    public static void updateSwitchOfIndoorLocation(boolean state) {
        // Only memory is updated, with no storage write and no patch check, so the switch falls
        // back to its field initializer of false in a new process.
        sEnableIndoor = state;
    }

    /**
     * @return 当前是否是室内状态
     */
    public static boolean checkIndoorStatus() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 96549);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        Logger.d(TAG, "The method checkIndoorStatus is executing!");
        // With the switch off, the answer is false whatever the field or storage holds.
        if (!sEnableIndoor) {//当开关关闭时直接返回false
            Logger.d(TAG, "The switch of indoor location is off so the result of checkIndoorStatus is false!");
            return false;
        }
        // A true field returns immediately. A false field falls through to storage, because false
        // is also the field's initial value and so cannot tell outdoor apart from not yet loaded.
        if (sIsIndoor) {
            Logger.d(TAG, "The result of checkIndoorStatus is true!");
            return sIsIndoor;
        }
        IndoorLocSPHelper helper = IndoorLocSPHelper.getDefault(BDLocationConfig.getContext());
        if (helper == null) {
            Logger.d(TAG, "The IndoorLocSPHelper is null so the result of checkIndoorStatus is false!");
            return false;
        }
        // If storage holds no value, the default of false is returned.
        boolean result = helper.checkIndoorStatus(false);
        Logger.d(TAG, "Through the sp the result of checkIndoorStatus is " + result + "!");
        return result;
    }

    /**
     * @return 室内定时定位的时间间隔
     */
    public static long getIndoorInterval() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 96555);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }

        // With the switch off, the interval is 0 whatever the field or storage holds.
        if (!sEnableIndoor) {//当开关关闭时直接返回0
            Logger.d(TAG, "The switch of indoor location is off so the result of checkIndoorStatus is false!");
            return 0L;
        }
        // Zero or negative counts as unset, so storage is consulted next.
        if (sIndoorInterVal > 0L) {
            Logger.d(TAG, "The result of checkIndoorStatus is true!");
            return sIndoorInterVal;
        }
        IndoorLocSPHelper helper = IndoorLocSPHelper.getDefault(BDLocationConfig.getContext());
        if (helper == null) {
            Logger.d(TAG, "The IndoorLocSPHelper is null so the result of checkIndoorStatus is false!");
            return 0L;
        }
        // When nothing is stored, the default returned is 60000.
        long result = helper.getIndoorInterVal(60000L);
        Logger.d(TAG, "Through the sp the result of checkIndoorStatus is " + result + "!");
        return result;
    }

    /**
     * 根据服务器返回的 isIndoor 字段尝试更新本地标记
     *
     * @param result 请求的响应结果
     */
    public static void tryUpdateIndoorStatus(LocInfoRspData result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 96546).isSupported) {
            return;
        }
        Logger.d(TAG, "The method tryUpdateIndoorStatus is executing!");
        // With the switch off, the response is ignored, so neither memory nor storage changes.
        if (!sEnableIndoor) {//当开关关闭时直接退出，避免更新本地的状态
            Logger.d(TAG, "The switch is off so the method tryUpdateIndoorStatus is return immediately!");
            return;
        }
        // A null response counts as OUTDOOR, which is why the INDOOR branch below can read result
        // without a null check.
        int isIndoor = OUTDOOR;
        if (result != null) {
            isIndoor = result.isIndoor;
        }
        switch (isIndoor) {
            case INDOOR:
                // The seconds value is multiplied by 1000 in long arithmetic; for example, 30
                // gives 30000. A value of zero or less keeps the previous interval, but the status
                // is still set to indoor.
                long interval = result.indoorLocateIntervalSecond * 1000L;
                if (interval > 0) {
                    updateIndoorInterval(interval);
                }
                updateIndoorStatus(true);
                Logger.d(TAG, "the indoor status is true after the submit request!timestamp : " + System.currentTimeMillis());
                break;
            case OUTDOOR:
                updateIndoorStatus(false);
                Logger.d(TAG, "the indoor status is false after the submit request!timestamp : " + System.currentTimeMillis());
                break;
            // Any value other than INDOOR or OUTDOOR, such as 0, leaves the stored status
            // untouched.
            default:
                break;
        }
    }

    /**
     * 判断请求的定位结果是否是空的
     *
     * @param location 请求的定位结果
     * @return true表示当前{@param location} 是空的
     */
    public static boolean isEmpty(BDLocation location) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{location}, null, changeQuickRedirect, true, 96554);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A null location is empty.
        if (location == null) {
            return true;
        }
        List<PoiInfoEntity> poiEntities = location.getPoiEntities();
        List<PoiInfoEntity> aoiEntities = location.getAoiEntities();
        // A location counts as empty only when both its POI and AOI lists are null or empty,
        // regardless of any other fields it carries.
        return CollectionUtils.isEmpty(poiEntities) && CollectionUtils.isEmpty(aoiEntities);
    }

    /**
     * 判断返回的错误码是否是室内定位相关的
     *
     * @param t 需要判断的异常
     * @return true表示当前异常是室内定位相关的
     */
    public static boolean isIndoorException(BDLocationException t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 96553);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A null exception, or one with a null or empty code, is never indoor-related.
        if (t == null) {
            return false;
        }
        String code = t.getCode();
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // The match is an exact string comparison against these four codes only.
        return code.equals("44") ||
                code.equals("46") ||
                code.equals("48") ||
                code.equals("50");
    }

    /**
     * 当室内定时定位返回错误时对其处理
     *
     * @param connects 客户端对象的集合
     * @param t        返回的错误信息
     */
    public static void onError(Map<Integer, LocationRequest> connects, BDLocationException t) {
        if (PatchProxy.proxy(new Object[]{connects, t}, null, changeQuickRedirect, true, 96550).isSupported) {
            return;
        }
        // An empty map returns at once.
        if (connects.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, LocationRequest> requestEntry : connects.entrySet()) {
            if (requestEntry == null) {
                continue;
            }
            LocationRequest request = requestEntry.getValue();
            if (request == null) {
                continue;
            }
            BDLocationClient.Callback callback = request.getCallback();
            if (callback == null) {
                continue;
            }
            LocationOption option = request.getOption();
            if (option == null) {
                continue;
            }
            // Requests whose option is not indoor are skipped and stay in the map.
            if (!option.isIndoor()) {
                continue;
            }
            Logger.d(TAG, "the method onLocationChanged is executed and the callback onError of indoor is executed!");
            // The callback runs on the calling thread, which is the main thread when reached
            // through onErrorForIndoor.
            callback.onError(t);
            //删除已经回调过的callback
            connects.remove(requestEntry.getKey());
            // Only the first matching request is notified, and the loop stops right after the
            // removal, so it does not keep iterating a map it just modified.
            break;
        }
    }

    /**
     * 当室内定时定位返回错误时对其处理
     *
     * @param connects 客户端对象的集合
     * @param t        返回的错误信息
     */
    public static void onErrorForIndoor(final Map<Integer, LocationRequest> connects, final BDLocationException t) {
        if (PatchProxy.proxy(new Object[]{connects, t}, null, changeQuickRedirect, true, 96558).isSupported) {
            return;
        }
        // The error reaches onError on the main thread, either inline or posted, as decided by
        // callbackOnMainThread.
        callbackOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96544).isSupported) {
                    return;
                }
                onError(connects, t);
            }
        });
    }

    /**
     * 当室内定时定位更新后对其进行处理
     *
     * @param connects 客户端对象的集合
     * @param location 返回的定位结果
     */
    public static void onLocationChanged(Map<Integer, LocationRequest> connects, BDLocation location) {
        if (PatchProxy.proxy(new Object[]{connects, location}, null, changeQuickRedirect, true, 96557).isSupported) {
            return;
        }
        // An empty map returns at once, and no callback is invoked.
        if (connects.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, LocationRequest> requestEntry : connects.entrySet()) {
            if (requestEntry == null) {
                continue;
            }
            LocationRequest request = requestEntry.getValue();
            if (request == null) {
                continue;
            }
            BDLocationClient.Callback callback = request.getCallback();
            if (callback == null) {
                continue;
            }
            LocationOption option = request.getOption();
            if (option == null) {
                continue;
            }
            // Requests whose option is not indoor are skipped and stay in the map.
            if (!option.isIndoor()) {
                continue;
            }
            Logger.d(TAG, "the method onLocationChanged is executed and the callback onLocationChanged of indoor is executed!");
            callback.onLocationChanged(location);
            //删除已经回调过的callback
            connects.remove(requestEntry.getKey());
            // As in onError, only the first indoor request gets the location, and the loop ends
            // right after that entry is removed from the map.
            break;
        }
    }

    /**
     * 当室内定时定位更新后对其进行处理
     *
     * @param connects 客户端对象的集合
     * @param location 返回的定位结果
     */
    public static void onLocationChangedForIndoor(final Map<Integer, LocationRequest> connects, final BDLocation location) {
        if (PatchProxy.proxy(new Object[]{connects, location}, null, changeQuickRedirect, true, 96548).isSupported) {
            return;
        }
        // The location reaches onLocationChanged on the main thread, either inline or posted, as
        // decided by callbackOnMainThread.
        callbackOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96543).isSupported) {
                    return;
                }
                onLocationChanged(connects, location);
            }
        });
    }
}

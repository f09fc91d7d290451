/*
 * Coordinates location requests, periodic schedule controllers and Wi-Fi/GPS collectors around a
 * background Handler. Start and stop requests are posted to that handler, where a LocateState
 * records the active option and start time and the ReduceDecider is attached, restarted or
 * detached. setCallback must run before any request, because the posted tasks call mReduceDecider
 * without a null check. Each registered controller is wrapped in a ControllerTask that reschedules
 * itself on the main looper and calls onStart when its interval has passed or the device's
 * location mode or permission changed. An app background callback pauses controllers and stops
 * collectors in background, and restarts both in foreground unless restricted mode is on.
 */
package com.bytedance.bdlocation.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.ILocate;
import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.callback.TimeoutCallback;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.gnss.GnssSettingManager;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.module.gps.GpsCollectionManager;
import com.bytedance.bdlocation.module.listener.ICollectManager;
import com.bytedance.bdlocation.module.wifi.WifiCollectionManager;
import com.bytedance.bdlocation.store.LocationCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import lib.base.net.core.api.common.util.FallbackUrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class LocationScheduler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final String POLL_LOCATION_UPLOAD_SEND_MESSAGE_TOKEN = "poll_location_upload_send_message_token";

    /**
     * Holds at most one task per controller; registerController checks getTask by reference before
     * adding.
     */
    public final List<ControllerTask> mControllers;
    public Handler mHandler;
    public ReduceDecider mReduceDecider;
    /**
     * Set by cancelScheduler and cleared by startController; while true, ControllerTask.run calls
     * onStart only when isDeviceStatusChange reports a change.
     */
    public boolean isControllerPause;  // 标志位：是否暂停Controller调用采集
    /**
     * Null means no location session is running: doStartLocation creates it and the posted stop
     * task clears it.
     */
    public LocateState mState;
    public final ILocate mThirdPartLocation;
    public final ILocate mBaseLocation;
    public Context mContext;
    public final List<ICollectManager> mCollectManagers;
    public ICollectManager mWifiCollectionManager;
    public ICollectManager mGpsCollectionManager;
    public GnssSettingManager mGnssSettingManager;


    public LocationScheduler(Context context, ILocate thirdPartLocation, ILocate baseLocation, Looper backgroundLooper) {
        mThirdPartLocation = thirdPartLocation;
        mBaseLocation = baseLocation;
        mControllers = new ArrayList<>();
        mCollectManagers = new ArrayList<>();
        mHandler = new Handler(backgroundLooper);
        mContext = context;

        // The lists and mHandler must already exist here, because registerCollectManager fills
        // mCollectManagers and startUploadTask posts to mHandler.
        registerCollectManager(context);
        registerBackgroundCallback();
        fetchSettings(context);
        startUploadTask(context);
    }

    public void unRegisterController(IScheduleController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 96741).isSupported) {
            return;
        }
        ControllerTask controllerTask = getTask(controller);
        if (controllerTask == null) {
            return;
        }
        // Cancelling first drops the task's queued runs on the main looper; removing it alone
        // would leave them firing. An unknown controller is ignored.
        controllerTask.onCancel();
        mControllers.remove(controllerTask);
    }

    public void registerController(IScheduleController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 96745).isSupported) {
            return;
        }
        ControllerTask controllerTask = getTask(controller);
        if (controllerTask != null) {
            Logger.i("Schedule controller has been registered");
            return;
        }
        // start runs the first iteration at once on the calling thread, and since
        // lastScheduleTimeMs starts at 0, onStart normally fires immediately unless paused.
        controllerTask = new ControllerTask(controller);
        mControllers.add(controllerTask);
        controllerTask.start();
    }

    public LocateState getState() {
        return mState;
    }

    public void requestStartLocation(LocationOption newOption) {
        if (PatchProxy.proxy(new Object[]{newOption}, this, changeQuickRedirect, false, 96735).isSupported) {
            return;
        }
        // Posting keeps every change to mState and the decider on the background looper, in
        // request order.
        mHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{newOption}, this, changeQuickRedirect, false, 96750).isSupported) {
                return;
            }
            doStartLocation(newOption);
        });
    }

    public void requestStopLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96734).isSupported) {
            return;
        }
        requestStopLocation(false);
    }

    public void requestStopLocation(boolean isBackground) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96758).isSupported) {
            return;
        }
        mHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(isBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96744).isSupported) {
                return;
            }
            Logger.d("StopLocation");
            // The flag is passed to the decider so it can end differently for a background stop.
            mReduceDecider.detachAndEnd(isBackground);
            // Clearing the state makes the next start attach fresh with a new start time instead
            // of merging.
            mState = null;
        });
    }

    public void resetControllerIntervalMs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96740).isSupported) {
            return;
        }
        // Only tasks whose isRun is true are rescheduled, each with the interval its controller
        // reports now.
        if (!mControllers.isEmpty()) {
            for (ControllerTask controllerTask : mControllers) {
                if (controllerTask != null) {
                    controllerTask.resetIntervalMs();
                }
            }
        }
    }

    public void setCallback(final BDLocationClient.Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 96756).isSupported) {
            return;
        }
        // Replaces any earlier decider, so state held by the old one is dropped.
        mReduceDecider = new ReduceDecider(callback, mThirdPartLocation, mBaseLocation, this);
    }

    public void forceByteLocate(LocationOption option, BDLocationClient.Callback callback) {
        if (PatchProxy.proxy(new Object[]{option, callback}, this, changeQuickRedirect, false, 96755).isSupported) {
            return;
        }
        // option.toString() runs on the caller's thread, so a null option throws here before
        // anything is posted.
        Logger.d("LocationScheduler:forceByteLocate: " + option.toString());
        mHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{callback, option}, this, changeQuickRedirect, false, 96739).isSupported) {
                return;
            }
            // Successful locations go to both the caller and the decider; errors reach only the
            // caller.
            BDLocationClient.Callback cb = new BDLocationClient.Callback() {

                @Override
                public void onLocationChanged(BDLocation location) {
                    if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 96727).isSupported) {
                        return;
                    }
                    callback.onLocationChanged(location);
                    mReduceDecider.onLocationChanged(location);
                }

                @Override
                public void onError(BDLocationException exception) {
                    if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 96728).isSupported) {
                        return;
                    }
                    callback.onError(exception);
                }
            };
            mReduceDecider.forceByteLocate(option, mHandler.getLooper(), new TimeoutCallback(cb, option));
        });
    }

    private void doStartLocation(LocationOption newOption) {
        if (PatchProxy.proxy(new Object[]{newOption}, this, changeQuickRedirect, false, 96748).isSupported) {
            return;
        }
        // 重复的locationOption会被丢弃
        Logger.d("LocationScheduler:StartLocation: " + newOption.toString());
        // First request: the wall-clock time is taken as the session start and the decider is
        // attached with the option as given.
        if (mState == null) {
            Logger.d("LocationScheduler:StartLocation: state is ready");
            mState = new LocateState(newOption, System.currentTimeMillis());
            mReduceDecider.attachAndStart(newOption, mHandler.getLooper());
        } else {
            Logger.d("LocationScheduler:StartLocation: state is running");
            // A null result means mode and interval match the running option, so the request is
            // dropped and the decider keeps running untouched.
            LocationOption locationOption = composeLocationOption(mState.option, newOption);
            if (locationOption != null) {
                // The merged state keeps the original start time, so the session age is measured
                // from the first request.
                mState = new LocateState(locationOption, mState.startTime);
                // The decider is detached and attached again so it picks up the merged option.
                mReduceDecider.detachAndEnd();
                mReduceDecider.attachAndStart(locationOption, mHandler.getLooper());
            }
        }
    }

    /**
     * Merges a new request into the running one, starting from a copy of the old option so
     * unmerged fields come from it. Example: old interval 60000 mode 1, new interval 10000 mode 3
     * with no timestamp gives interval 10000 and mode 2; cache time and timeout take the smaller
     * of the two values.
     */
    public static LocationOption composeLocationOption(LocationOption oldLocationOption,
                                                       LocationOption newLocationOption) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldLocationOption, newLocationOption}, null, changeQuickRedirect, true, 96746);
        if (result.isSupported) {
            return (LocationOption) result.result;
        }
        // Equality looks only at mode and interval, so a request differing just in cache time or
        // timeout is also dropped.
        if (equalsWithScheduleInfo(oldLocationOption, newLocationOption)) {
            return null;
        }
        LocationOption newLocationOption2 = new LocationOption(oldLocationOption);
        // A non-positive old interval is replaced outright by the new one, which may itself be 0.
        if (oldLocationOption.getInterval() > 0) {
            newLocationOption2.setInterval(Math.min(oldLocationOption.getInterval(), newLocationOption.getInterval()));
        } else {
            newLocationOption2.setInterval(newLocationOption.getInterval());
        }
        // Without a timestamp the modes merge to 2 when they differ; with one, the new mode and
        // timestamp override the old.
        if (TextUtils.isEmpty(newLocationOption.getTimeStamp())) {
            int mode;
            if (oldLocationOption.getMode() != newLocationOption.getMode()) {
                mode = 2;
            } else {
                mode = oldLocationOption.getMode();
            }
            newLocationOption2.setMode(mode);
        } else {
            newLocationOption2.setMode(newLocationOption.getMode());
            newLocationOption2.setTimeStamp(newLocationOption.getTimeStamp());
        }

        newLocationOption2.setMaxCacheTime(Math.min(oldLocationOption.getMaxCacheTime(),
                newLocationOption.getMaxCacheTime()));
        newLocationOption2.setLocationTimeOutMs(Math.min(oldLocationOption.getLocationTimeOutMs(),
                newLocationOption.getLocationTimeOutMs()));
        return newLocationOption2;
    }

    private void cancelScheduler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96736).isSupported) {
            return;
        }
        // The pause flag is set before cancelling, and each cancelled task's isRun goes false, so
        // startController can restart them later.
        isControllerPause = true;
        if (!mControllers.isEmpty()) {
            for (ControllerTask controllerTask : mControllers) {
                controllerTask.onCancel();
            }
        }
    }

    private void stopCollectTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96737).isSupported) {
            return;
        }
        for (ICollectManager collectManager : mCollectManagers) {
            collectManager.stop();
        }
    }

    private void startCollectTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96759).isSupported) {
            return;
        }
        for (ICollectManager collectManager : mCollectManagers) {
            collectManager.startCollect();
        }
    }

    private void startController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96757).isSupported) {
            return;
        }
        // Clearing the flag first lets the immediate run inside start call onStart; start does
        // nothing for tasks already running.
        isControllerPause = false;
        for (ControllerTask controllerTask : mControllers) {
            controllerTask.start();
        }
    }

    private void registerCollectManager(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 96751).isSupported) {
            return;
        }
        try {
            // Both managers are added only if both constructors succeed; if the GPS one throws,
            // mWifiCollectionManager stays assigned but is not in the list.
            mWifiCollectionManager = new WifiCollectionManager(context);
            mGpsCollectionManager = new GpsCollectionManager(context);
            mCollectManagers.add(mWifiCollectionManager);
            mCollectManagers.add(mGpsCollectionManager);
        } catch (Exception e) {
            Logger.e("register collect manager error", e);
        }
    }

    private void registerBackgroundCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96742).isSupported) {
            return;
        }
        try {
            // The provider's callback is posted to mHandler so pause and resume are ordered with
            // the start and stop requests.
            BDLocationConfig.getAppBackgroundProvider().setCallback(inBackground -> {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(inBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96754).isSupported) {
                    return;
                }
                mHandler.post(() -> {
                    if (PatchProxy.proxy(new Object[]{Byte.valueOf(inBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96761).isSupported) {
                        return;
                    }
                    if (inBackground) {
                        Logger.i("enter background");
                        cancelScheduler();
                        stopCollectTasks();
                    } else {
                        Logger.i("enter foreground");
                        // Restricted mode only blocks the restart; entering background always
                        // pauses and stops.
                        if (!BDLocationConfig.isRestrictedModeOn() ) {
                            startController();
                            startCollectTasks();
                        }
                    }
                });
            });
        } catch (Exception e) {
            Logger.e("", e);
        }
    }

    /**
     * Compares the current location mode and permission with the values stored in LocationCache,
     * writes back any new value and returns true if either differed. Since the cache is updated,
     * each change is reported once. The local location cache is cleared when the mode becomes 1 or
     * the permission becomes 71.
     */
    private boolean isDeviceStatusChange(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 96743);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LocationCache locationCache = BDLocationService.getInstance().getCaches();
        int locationPermission = Util.checkLocationPermissions(context);
        int sLPermission = locationCache.getLocationPermission();
        int locationMode = Util.getLocationMode(context);
        boolean statusChange = false;
        if (locationCache.getLocationMode() != locationMode) {
            if (locationMode == 1) {
                locationCache.clearLocalLocationCache();
            }
            locationCache.setLocationMode(locationMode);
            statusChange = true;
        }

        if (locationPermission != sLPermission) {
            if (locationPermission == 71) {
                locationCache.clearLocalLocationCache();
            }
            locationCache.setLocationPermission(locationPermission);
            statusChange = true;
        }

        return statusChange;
    }

    private void fetchSettings(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 96753).isSupported) {
            return;
        }
        try {
            // A failure here is logged and leaves mGnssSettingManager possibly null; construction
            // of the scheduler continues.
            mGnssSettingManager = new GnssSettingManager(context);
            mGnssSettingManager.fetchSettings();
        } catch (Exception e) {
            Logger.e("fetch settings error", e);
        }
    }

    private ControllerTask getTask(IScheduleController controller) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 96752);
        if (result.isSupported) {
            return (ControllerTask) result.result;
        }
        // Matches by reference, not equals, so an equal but distinct controller object counts as
        // new.
        try {
            for (ControllerTask task : mControllers) {
                if (task != null && task.getController() == controller) {
                    return task;
                }
            }
        } catch (Exception e) {
            Logger.e("getTask error", e);
        }
        return null;
    }

    private void startUploadTask(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 96733).isSupported) {
            return;
        }
        // Nothing is scheduled unless FallbackUrlBuilder.isEnabled; otherwise collectors start
        // only from the foreground callback.
        if (FallbackUrlBuilder.isEnabled(context)) {
            mHandler.postDelayed(() -> {
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 96747).isSupported) {
                    return;
                }
                // The upload controller is registered through the service singleton, after
                // getUploadDelayTime, only when upload and polling upload are both on.
                if (BDLocationConfig.isUpload() && BDLocationConfig.isPollingUpload()) {
                    BDLocationService.getInstance().registerController(UploadScheduleController.getUploadScheduleController(context));
                }
                // Collectors start after the delay whether or not the upload controller was
                // registered.
                startCollectTasks();
            }, BDLocationConfig.getUploadDelayTime());
        }
    }


    public static boolean equalsWithScheduleInfo(LocationOption locationOption1,
                                                 LocationOption locationOption2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locationOption1, locationOption2}, null, changeQuickRedirect, true, 96760);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Two nulls count as equal; one null alongside a non-null option throws on getMode.
        if (locationOption1 == locationOption2) {
            return true;
        }
        if (locationOption1.getMode() != locationOption2.getMode()
                || locationOption1.getInterval() != locationOption2.getInterval()) {
            return false;
        }
        return true;
    }

    /**
     * Immutable pair of the active option and its session start time in wall-clock milliseconds.
     */
    public static class LocateState {
        public final LocationOption option;
        public final long startTime;

        public LocateState(LocationOption option, long startTime) {
            this.option = option;
            this.startTime = startTime;
        }
    }

    /**
     * Sets the state directly on the calling thread, outside the handler that the request methods
     * use.
     */
    public void setState(LocateState state) {
        mState = state;
    }

    public void setReduceDecider(ReduceDecider reduceDecider) {
        mReduceDecider = reduceDecider;
    }

    public void setLocation(final ILocate thirdPartLocation, final ILocate baseLocation, final ILocate bestLocation) {
        if (PatchProxy.proxy(new Object[]{thirdPartLocation, baseLocation, bestLocation}, this, changeQuickRedirect, false, 96738).isSupported) {
            return;
        }
        // Before setCallback has created a decider, the locations passed here are ignored.
        if (mReduceDecider != null) {
            mReduceDecider.setLocation(thirdPartLocation, baseLocation, bestLocation);
        }
    }

    /**
     * Self-rescheduling runnable for one controller; it posts to a main-looper handler owned by
     * this task alone.
     */
    public class ControllerTask implements Runnable {
        public IScheduleController mController;
        /**
         * Volatile so start, onCancel and resetIntervalMs see the same running flag from different
         * threads.
         */
        public volatile boolean isRun;
        /**
         * Elapsed-realtime stamp of the last onStart; 0 makes the first run due at once.
         */
        public long lastScheduleTimeMs = 0L;
        public Handler controllerTaskHandler;
        public static ChangeQuickRedirect changeQuickRedirect;

        public ControllerTask(IScheduleController controller) {
            this.controllerTaskHandler = new Handler(Looper.getMainLooper());
            this.mController = controller;
        }

        public IScheduleController getController() {
            return mController;
        }

        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96732).isSupported) {
                return;
            }
            // lastScheduleTimeMs is kept, so a restarted task waits out the rest of the interval.
            // Example: interval 60000, onStart at t=0, restart at t=20000: no onStart then, and
            // the next run at t=80000 fires.
            controllerTaskHandler.removeCallbacksAndMessages(null);
            isRun = false;
        }

        public void resetIntervalMs() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96730).isSupported) {
                return;
            }
            if (isRun) {
                this.controllerTaskHandler.removeCallbacksAndMessages(null);
                long nextExecuteIntervalMs = mController.getIntervalMs();
                this.controllerTaskHandler.postDelayed(this, nextExecuteIntervalMs);
            }
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96729).isSupported) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // The interval is read on every run, so a controller can change its period between
            // runs.
            long nextExecuteIntervalMs = mController.getIntervalMs();
            boolean isStatusChange = isDeviceStatusChange(mContext);
            // A device status change fires onStart even while paused or before the interval has
            // elapsed.
            if (isStatusChange || (!isControllerPause && now - lastScheduleTimeMs >= nextExecuteIntervalMs)) {
                mController.onStart();
                lastScheduleTimeMs = now;
            }
            // After onStart, or when not yet due, this drops other queued runs of this task so
            // posts from start or resetIntervalMs don't stack. When paused with the interval
            // already elapsed, nothing is removed.
            if (now - lastScheduleTimeMs < nextExecuteIntervalMs) {
                this.controllerTaskHandler.removeCallbacksAndMessages(null);
            }
            // Reposts every time; the loop ends only when onCancel removes the queued run and
            // clears isRun.
            this.controllerTaskHandler.postDelayed(this, nextExecuteIntervalMs);
        }

        /**
         * Synchronized with the isRun check so two concurrent starts can't both begin the loop;
         * the first run executes on the caller's thread.
         */
        public synchronized void start() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96731).isSupported) {
                return;
            }
            if (isRun) {
                return;
            }
            isRun = true;
            run();
        }
    }
}

/*
 * Reads a remote setting holding a FrameWatchConfig and exposes feature switches. Each switch
 * needs both the master enable flag and its own flag. startWatchDog copies the config's thresholds
 * into the FrameWatchDog singleton and checks that it is running on the main thread and that
 * Choreographer uses vsync. If required, it also checks that the sync-barrier methods can be
 * reached by reflection. Only then does it arm a frame callback and a worker thread. stopWatchDog
 * undoes this, but only for the same owner id, and then resets the watchdog's counters. Most steps
 * first offer the call to a patch redirect, which can replace that step.
 */
package live.widget.perf;

import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.Choreographer;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.common.utility.reflect.Reflect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.analytics.AnalyticsReporter;
import app.common.util.MainThreadUtils;
import app.common.util.RefreshRateUtils;
import app.core.ServiceLocator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ConnectivityChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both config arguments are fresh FrameWatchConfig objects, whose flags start false and whose
     * numbers start at zero.
     */
    public static SettingKey<FrameWatchConfig> settingKey = new SettingKey<>("live_widget_framework_opt", "widget\u6846\u67b6\u4f18\u5316",
            new FrameWatchConfig(), new FrameWatchConfig());

    /**
     * Master switch, read from the setting on every call; every switch below returns false when
     * this is off.
     */
    public static boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8083);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : settingKey.getValue().enable;
    }

    /**
     * True only when both enable and enable_async are set. For example, enable=true with
     * enable_async=false gives false.
     */
    public static boolean isAsyncEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8075);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!isEnabled() || !settingKey.getValue().enableAsync) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same two-flag rule, using enable_rxjava.
     */
    public static boolean isRxjavaEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8080);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!isEnabled() || !settingKey.getValue().enableRxjava) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same two-flag rule, using enable_thread_pool.
     */
    public static boolean isThreadPoolEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8076);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!isEnabled() || !settingKey.getValue().enableThreadPool) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same two-flag rule, using enable_insert.
     */
    public static boolean isInsertEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8082);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!isEnabled() || !settingKey.getValue().enableInsert) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same two-flag rule, using enable_toolbar.
     */
    public static boolean isToolbarEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8084);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!isEnabled() || !settingKey.getValue().enableToolbar) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * nrTime identifies the caller: it becomes the watchdog's ownerId, and only stopWatchDog with
     * the same value tears the watchdog down. Must be called on the main thread.
     */
    public static void startWatchDog(int nrTime) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(nrTime)}, null, changeQuickRedirect, true, 8074).isSupported) {
            return;
        }
        // Same two-flag rule as the switches above, applied to enable_fwatchdog.
        PatchProxyResult watchDogProxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8081);
        boolean canStartWatchDog = watchDogProxy.isSupported ? ((Boolean) watchDogProxy.result).booleanValue()
                : isEnabled() && settingKey.getValue().enableFwatchdog;
        if (!canStartWatchDog) {
            return;
        }
        FrameWatchConfig config = settingKey.getValue();
        FrameWatchDog watchDog = FrameWatchDog.getInstance();
        double maxDropFrame = config.maxDropFrame;
        long intervalFrames = config.dynamicIntervalFrames;
        long nrTimeMillis = config.nrTimeConfig;
        boolean enableLog = config.enableLog;
        // Only usable values override the watchdog's own: a positive maxDropFrame, a non-negative
        // interval, and a positive time. A config left at zero therefore keeps the current drop
        // threshold. The time is scaled from milliseconds to nanoseconds, so 200 becomes
        // 200,000,000. The log flag is always copied.
        if (!PatchProxy.proxy(new Object[]{Double.valueOf(maxDropFrame), Long.valueOf(intervalFrames), Long.valueOf(nrTimeMillis),
                Byte.valueOf(enableLog ? (byte) 1 : (byte) 0)}, watchDog, FrameWatchDog.changeQuickRedirect, false, 8054).isSupported) {
            if (maxDropFrame > 0.0) {
                watchDog.maxDropFrame = maxDropFrame;
            }
            if (intervalFrames >= 0L) {
                watchDog.dynamicIntervalFrames = intervalFrames;
            }
            if (nrTimeMillis > 0L) {
                watchDog.nrTimeNanos = nrTimeMillis * 1000000L;
            }
            watchDog.logger.enabled = enableLog;
        }
        watchDog = FrameWatchDog.getInstance();
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(nrTime)}, watchDog, FrameWatchDog.changeQuickRedirect, false, 8059).isSupported) {
            return;
        }
        // Choreographer.getInstance returns the Choreographer of the calling thread, so frame
        // callbacks and the main handler only line up with the display when this runs on the main
        // thread.
        if (!watchDog.isMainThread()) {
            watchDog.logger.error("FWatchDog", "startWatchDog not from MainThread!");
            return;
        }
        PatchProxyResult vsyncProxy = PatchProxy.proxy(new Object[0], watchDog, FrameWatchDog.changeQuickRedirect, false, 8061);
        boolean useVsync;
        if (vsyncProxy.isSupported) {
            useVsync = (Boolean) vsyncProxy.result;
        } else {
            // Reads Choreographer's USE_VSYNC flag by reflection. If that fails, a cached Field is
            // tried next. Any further failure counts as no vsync, and the watchdog is not started.
            try {
                useVsync = (Boolean) Reflect.on(Choreographer.getInstance()).field("USE_VSYNC").get();
            } catch (Exception e) {
                // fall back to the cached field lookup
                try {
                    ReflectHelper helper = watchDog.reflectHelper;
                    PatchProxyResult fieldProxy = PatchProxy.proxy(new Object[0], helper, ReflectHelper.changeQuickRedirect, false, 8024);
                    Field vsyncField;
                    if (fieldProxy.isSupported) {
                        vsyncField = (Field) fieldProxy.result;
                    } else {
                        if (helper.useVsyncField == null) {
                            // The lookup runs only while nothing is cached; a null result leaves
                            // the cache empty, so it is retried on the next start.
                            helper.useVsyncField = helper.findField(Choreographer.class, "USE_VSYNC", Boolean.class);
                        }
                        vsyncField = helper.useVsyncField;
                    }
                    if (vsyncField != null) {
                        useVsync = vsyncField.getBoolean(Choreographer.getInstance());
                    } else {
                        useVsync = false;
                    }
                } catch (Exception e2) {
                    watchDog.logger.error("FWatchDog", "read vsync field error!");
                    useVsync = false;
                }
            }
        }
        if (!useVsync) {
            watchDog.logger.error("FWatchDog", "not use vsync!");
            return;
        }
        // Same two-flag rule, using enable_check_reflection; when it is off, the barrier probe is
        // skipped entirely.
        PatchProxyResult reflectionProxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8077);
        boolean checkReflection = reflectionProxy.isSupported ? ((Boolean) reflectionProxy.result).booleanValue()
                : isEnabled() && settingKey.getValue().enableCheckReflection;
        if (checkReflection) {
            PatchProxyResult barrierProxy = PatchProxy.proxy(new Object[0], watchDog, FrameWatchDog.changeQuickRedirect, false, 8052);
            boolean canReflect;
            if (barrierProxy.isSupported) {
                canReflect = (Boolean) barrierProxy.result;
            } else {
                // the hidden sync barrier APIs must be reachable through reflection
                MessageQueue queue = watchDog.getFieldValue(watchDog.mainQueueField, Looper.getMainLooper(), "mQueue");
                if (queue != null
                        && watchDog.getFieldValue(watchDog.displayEventReceiverField, Choreographer.getInstance(), "mDisplayEventReceiver") != null) {
                    Reflect reflect = Reflect.on(queue);
                    // The barrier-posting method has a different name below API level 23. Both it,
                    // with a Long parameter, and removeSyncBarrier, with an Integer parameter,
                    // must be found. The main looper's mQueue and Choreographer's
                    // mDisplayEventReceiver must also be readable.
                    String postBarrierName = Build.VERSION.SDK_INT < 23 ? "enqueueSyncBarrier" : "postSyncBarrier";
                    Method postMethod = watchDog.getHelperMethod("getDoubleReflectPostSyncBarrier", new Class[0]);
                    if (watchDog.findMethod(reflect, postBarrierName, new Class[]{Long.class}, postMethod) != null) {
                        Method removeMethod = watchDog.getHelperMethod("getDoubleReflectRemoveSyncBarrier", new Class[0]);
                        canReflect = watchDog.findMethod(reflect, "removeSyncBarrier", new Class[]{Integer.class}, removeMethod) != null;
                    } else {
                        canReflect = false;
                    }
                } else {
                    canReflect = false;
                }
            }
            // When the probe fails, an analytics event with empty parameters is sent (if the
            // reporter service exists) and the watchdog stays stopped.
            if (!canReflect) {
                AnalyticsReporter reporter = ServiceLocator.getService(AnalyticsReporter.class);
                if (reporter != null) {
                    reporter.logEvent("livesdk_performance_watch_dog_exception", new HashMap<>());
                }
                return;
            }
        }
        // ownerId is updated before the started check, so a second start from another caller takes
        // over the right to stop the watchdog even though that start then returns early.
        if (watchDog.ownerId != nrTime) {
            watchDog.ownerId = nrTime;
        }
        if (watchDog.started) {
            watchDog.logger.error("FWatchDog", "FWatchDog has started!");
            return;
        }
        watchDog.started = true;
        watchDog.logger.debug("FWatchDog", "startWatchDog");
        // The frame interval is computed once and cached; a negative cached value means it has not
        // been computed yet. For example, getFrameInterval returning 16.0 caches 16,000,000.
        PatchProxyResult intervalProxy = PatchProxy.proxy(new Object[0], null, RefreshRateUtils.changeQuickRedirect, true, 9214);
        long frameIntervalNanos;
        if (intervalProxy.isSupported) {
            frameIntervalNanos = (Long) intervalProxy.result;
        } else {
            if (RefreshRateUtils.frameIntervalNanos < 0L) {
                RefreshRateUtils.frameIntervalNanos = (long) Math.ceil(RefreshRateUtils.getFrameInterval() * 1E06F);
            }
            frameIntervalNanos = RefreshRateUtils.frameIntervalNanos;
        }
        // For example, 16,000,000 ns × maxDropFrame 3.0 gives a 48,000,000 ns drop threshold. The
        // timeout adds dynamicDelayNanos, which stopWatchDog resets to 0.
        watchDog.dropThresholdNanos = (long) (frameIntervalNanos * watchDog.maxDropFrame);
        watchDog.timeoutNanos = watchDog.dropThresholdNanos + watchDog.dynamicDelayNanos;
        if (!PatchProxy.proxy(new Object[0], watchDog, FrameWatchDog.changeQuickRedirect, false, 8062).isSupported) {
            // Removing before posting keeps the callback from being registered twice when the
            // watchdog is restarted.
            Choreographer.getInstance().removeFrameCallback(watchDog.frameCallback);
            Choreographer.getInstance().postFrameCallback(watchDog.frameCallback);
        }
        // stopWatchDog clears workThread, so after a normal stop this builds a fresh WorkThread
        // that carries the current maxDropFrame.
        if (watchDog.workThread != null) {
            watchDog.quitWorkThread();
        } else {
            watchDog.workThread = watchDog.new WorkThread("FWatchDogWorkThread", watchDog.maxDropFrame);
        }
        watchDog.workThread.start();
    }

    /**
     * Does nothing unless it is called on the main thread, the watchdog is running, and nrTime
     * matches the ownerId of the last start.
     */
    public static void stopWatchDog(int nrTime) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(nrTime)}, null, changeQuickRedirect, true, 8079).isSupported) {
            FrameWatchDog watchDog = FrameWatchDog.getInstance();
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(nrTime)}, watchDog, FrameWatchDog.changeQuickRedirect, false, 8045).isSupported) {
                if (!watchDog.isMainThread()) {
                    watchDog.logger.error("FWatchDog", "stopWatchDog not from MainThread!");
                } else if (watchDog.ownerId == nrTime && watchDog.started) {
                    watchDog.started = false;
                    watchDog.logger.debug("FWatchDog", "stopWatchDog");
                    // Teardown quits the worker and removes the frame callback and all three
                    // main-handler runnables, so no pending check fires after stop. Only then is
                    // the accumulated drop count reported, before the statistics are cleared.
                    watchDog.quitWorkThread();
                    Choreographer.getInstance().removeFrameCallback(watchDog.frameCallback);
                    MainThreadUtils.getMainHandler().removeCallbacks(watchDog.checkRunnable);
                    MainThreadUtils.getMainHandler().removeCallbacks(watchDog.dumpRunnable);
                    MainThreadUtils.getMainHandler().removeCallbacks(watchDog.timeoutRunnable);
                    watchDog.reportDropFrames(watchDog.dropFrameCount);
                    watchDog.resetStats();
                    // Minus one marks a timestamp or count as unset. dynamicIntervalFrames returns
                    // to 10 until the next start copies the config value, which happens whenever
                    // that value is non-negative.
                    watchDog.lastFrameNanos = -1L;
                    watchDog.dynamicDelayNanos = 0L;
                    watchDog.checkedFrames = 0L;
                    watchDog.dynamicIntervalFrames = 10L;
                    watchDog.dropStartNanos = -1L;
                    watchDog.dropFrameCount = -1;
                    watchDog.lastCheckNanos = -1L;
                    watchDog.blocked = false;
                    // Dropping the reference makes the next startWatchDog create a new worker
                    // thread.
                    watchDog.workThread = null;
                }
            }
        }
    }
}

/*
 * Sends capture-pipeline timing events as JSON to a log monitor taken from the builder, and routes
 * AVLog output to that same monitor. Each report method copies its arguments and posts a task to
 * the work handler, so observer callbacks, JSON building and monitor delivery happen on that
 * handler's thread. Every event starts from a common object holding event key, timestamp and
 * project key, and onReport forwards it only while a monitor is set. start and stop drive a
 * self-rescheduling loop on the same handler, and getReport builds a separate static snapshot of
 * capturer state.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.os.Handler;
import android.util.Log;

import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.TimeUtils;

import live.util2.LiveUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectCaptureReporter implements Runnable{

    /**
     * Handler whose thread runs every posted report task and the periodic loop.
     */
    public Handler mWorkHandler;
    /**
     * Checked by run before it reschedules; stop clears it so a run already dispatched exits
     * without posting again.
     */
    public boolean mRunning;
    /**
     * Each sender copies this into a local once, so setting it to null or another monitor affects
     * only later messages.
     */
    public LiveCore.Builder.ILogMonitor mMonitor;
    public final IEffectCaptureObserver mObserver;
    /**
     * Raised to at least 2 at the end of the constructor; the loop delay is this value times 1000
     * ms.
     */
    @Deprecated
    public int mReportPeriodSeconds;

    public final String mProjectKey;

    public EffectCaptureReporter(Handler handler, EffectCapturerBuilder builder, IEffectCaptureObserver observer) {
        mWorkHandler = handler;
        mObserver = observer;
        mReportPeriodSeconds = builder.getReportPeriodSeconds();
        mMonitor = builder.getLogMonitor();
        mProjectKey = builder.getProjectKey();

        // Installed only when AVLog reports no log device yet; the filter then reads this
        // reporter's mMonitor on every message.
        if (!AVLog.isLogKibanaDeviceSet()) {
            AVLog.setupLogKibanaDevice(new AVLog.ILogFilter() {

                @Override
                public void print(int level, String tag, String msg, Throwable tr) {
                    // Delegates with a null event key, which the five-argument form turns into the
                    // default key "live_sdk_log".
                    print(level, tag, null, msg, tr);
                }

                @Override
                public void print(int level, String tag, String eventKey, String msg, Throwable tr) {
                    // A throwable is folded into the message text as " Cause:" followed by its
                    // stack trace, since the payload has no separate field for it.
                    if (tr != null) {
                        msg = LiveUtils.newBuilderTwo(msg, " Cause:").append(Log.getStackTraceString(tr)).toString();
                    }
                    // Read once so the null check and the call below use the same monitor.
                    LiveCore.Builder.ILogMonitor monitor = mMonitor;
                    if (monitor != null) {
                        try {
                            // The wall-clock time goes into the common timestamp, while clockMs
                            // below comes from TimeUtils instead.
                            JSONObject common = createCommonLog(eventKey == null ? "live_sdk_log" : eventKey, System.currentTimeMillis());
                            JSONObject messageObj = new JSONObject();
                            messageObj.put("clockMs", TimeUtils.currentTimeMs());
                            messageObj.put("level", level);
                            messageObj.put("tag", tag);
                            messageObj.put("msg", msg);
                            common.put("message", messageObj);
                            // Log lines go to the same monitor channel name that onReport uses for
                            // events.
                            monitor.onLogMonitor("live_client_monitor_log", common);
                        } catch (Throwable e) {
                        }
                    }
                }
            });
        }

        // Clamps the period, e.g. a builder value of 0 or 1 becomes 2, so the loop waits 2000 ms.
        if (mReportPeriodSeconds < 2) {
            mReportPeriodSeconds = 2;
        }
    }

    public void reportCameraFirstVideoFrame(final long elapse, final int deviceId) {

        // Posted rather than run inline, so the observer and monitor are called on the work
        // handler's thread.
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                // The observer is notified before the JSON is built, so a JSONException below
                // cannot suppress the callback.
                mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoSwitchCapture, 0, 0, null);

                try {
                    JSONObject common = createCommonLog("first_actual_camera_frame_elapse", System.currentTimeMillis());
                    common.put("elapseMs", elapse);
                    common.put("deviceId", deviceId);
                    onReport(common);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportFrameIntervalTimeout(int ms, int last, int current) {
        // Final copies let the anonymous Runnable capture the arguments.
        final int elapse = ms;
        final int lastDeviceId = last;
        final int deviceId = current;
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject common = createCommonLog("video_frame_interval_timeout", System.currentTimeMillis());
                    common.put("elapseMs", elapse);
                    common.put("lastDeviceId", lastDeviceId);
                    common.put("currentDeviceId", deviceId);
                    onReport(common);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportSwitchCaptureElapse(int ms, int current, int target) {
        final int elapse = ms;
        final int currentDeviceId = current;
        final int targetDeviceId = target;
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                // Notified first, so the callback fires even if building the log fails.
                mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoSwitchCapture, 0, 0, null);

                try {
                    JSONObject common = createCommonLog("switch_video_capture_elapse", System.currentTimeMillis());
                    common.put("elapseMs", elapse);
                    common.put("currentCaptureDeviceId", currentDeviceId);
                    common.put("targetCaptureDeviceId", targetDeviceId);
                    onReport(common);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportVideoFrameFirstElapseMs(int elapse, int deviceId) {
        // Final copies for capture by the posted task.
        final int videoFrameFirstElapse = elapse;
        final int targetDeviceId = deviceId;
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoCaptureFirstFrame, 0, 0, null);

                try {
                    JSONObject common = createCommonLog("first_video_capture_frame_elapse", System.currentTimeMillis());
                    common.put("elapseMs", videoFrameFirstElapse);
                    common.put("deviceId", targetDeviceId);
                    onReport(common);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void reportVideoFrameFirstRenderElapseMs(int elapse) {
        final int videoFrameFirstRenderElapse = elapse;
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                // Observer callback comes before the log, as in the other report methods.
                mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoFirstRender, 0, 0, null);

                try {
                    JSONObject common = createCommonLog("first_video_render_frame_elapse", System.currentTimeMillis());
                    common.put("elapseMs", videoFrameFirstRenderElapse);
                    onReport(common);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Reschedules itself every report period while running.
    @Override
    public void run() {
        if (!mRunning) {
            return;
        }

        // The 1000L keeps the product in long; with the clamp, the shortest delay is 2000 ms.
        mWorkHandler.postDelayed(this, mReportPeriodSeconds * 1000L);
    }

    public void start() {
        mRunning = true;
        // Removing pending runs first keeps repeated start calls from stacking several loops on
        // the handler.
        mWorkHandler.removeCallbacks(this);
        mWorkHandler.post(this);
    }

    public void stop() {
        mRunning = false;
        // Both steps are needed: removal drops a queued run, and the cleared flag stops one
        // already executing from reposting.
        mWorkHandler.removeCallbacks(this);
    }

    private JSONObject createCommonLog(String eventKey, long ts) throws JSONException {
        JSONObject common = new JSONObject();
        // Fields shared by every event; callers add their own keys to the returned object before
        // sending.
        common.put("event_key", eventKey).put("timestamp", ts)
                .put("project_key", mProjectKey)
                .put("live_sdk_version", "11.0.0.8")
                .put("product_line", "live");
        return common;
    }

    /**
     * Static and independent of any reporter instance; reads the capturer, optional lite capture
     * and builder at call time.
     */
    public static JSONObject getReport(EffectCapturer capturer, VideoCaptureLite videoCaptureLite, EffectCapturerBuilder captureBuilder) throws JSONException {
        JSONObject monitor = new JSONObject();
        JSONObject captureObj = new JSONObject();
        IEffectCapturer.IVideoRender render = capturer.getVideoRender();

        monitor.put("LiveCoreEffectCapture", captureObj);
        IEffectCapturer.IVideoCapturerEffect videoEffect = capturer.getVideoEffect();
        // Reports 0 when the capturer has no video effect.
        int blackCheckRet = videoEffect != null ? videoEffect.getBlackFrameDetectResult() : 0;
        return captureObj
                .put("captureWidth", capturer.getCaptureWidth())
                .put("captureHeight", capturer.getCaptureHeight())
                .put("captureFps", capturer.getCaptureFps())
                .put("adaptedWidth", capturer.getWidth())
                .put("adaptedHeight", capturer.getHeight())
                .put("adaptedFps", capturer.getRealFps())
                .put("previewFps", render != null ? (int) (capturer.getVideoRender().getRenderFps() + 0.5f) : 0.0)
                .put("camRetryCounts", videoCaptureLite != null ? videoCaptureLite.getCameraRetryCounts() : -1)
                .put("videoCaptureDevice", videoCaptureLite != null ? videoCaptureLite.getVideoCaptureDevice() : JSONObject.NULL)
                .put("version", "11.0.0.8")
                .put("builderInfo", captureBuilder.toStringLite())
                .put("isEnableBlackFrameCheck", captureBuilder.isEnableVideoBlackFrameCheck() ? "true" : "false")
                .put("blackFrameDCheckResult", blackCheckRet);
    }

    /**
     * With no monitor set, the event is neither logged locally through AVLog nor sent.
     */
    private void onReport(JSONObject data) {
        LiveCore.Builder.ILogMonitor monitor = mMonitor;
        if (monitor != null) {
            AVLog.iod("EffectCaptureReporter", data.toString());
            monitor.onLogMonitor("live_client_monitor_log", data);
        }
    }
}

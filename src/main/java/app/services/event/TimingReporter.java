/*
 * Reports the outcome of bridge calls made from a Lynx view to the listener from
 * JsbListenerProvider, with timing taken from each call's timeline. The success and failure
 * callbacks look up the view through a soft reference and report nothing if it is gone or the
 * method name is empty. A flag read at construction picks one of two record shapes: JsbCallInfo
 * with JsbErrorInfo, or JsbInfo with JsbErrorEvent. Both builders scan the timeline for the
 * Java-side creation event to work out a duration. The callbacks and builders first let an
 * installed Robust patch replace their body.
 */
package app.services.event;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;
import com.lynx.tasm.LynxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import annie.settings.HybridConfig;
import app.lynx.jsb.listener.JsbListenerProvider;
import app.live.sdk.monitor.event.JsbErrorEvent;
import app.live.sdk.monitor.event.JsbInfo;
import app.live.sdk.bridge.info.JsbCallInfo;
import app.live.sdk.bridge.info.JsbErrorInfo;
import jsbridge.permission.LynxModule2;
import jsbridge.permission.LynxModuleDefaults;
import jsbridge.permission.TimelineContext;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class TimingReporter implements LynxModule2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the record shape for both callbacks. It is read from the hybrid config once, when
     * the reporter is built, so a later config change does not reach this instance unless the
     * field is reassigned.
     */
    public boolean timelineEnabled;
    /**
     * The soft reference means the reporter does not keep the view alive. Once the reference is
     * cleared, every callback returns without reporting.
     */
    public final SoftReference<LynxView> viewRef;

    @Override
    public void onCallFinished(String source, String methodName, int status) {
    }

    public TimingReporter(LynxView lynxView) {
        new ConcurrentHashMap<>();
        this.timelineEnabled = HybridConfig.JSB_TIMELINE_ENABLED.getValue().booleanValue();
        this.viewRef = new SoftReference<>(lynxView);
    }

    @Override
    public void onCallSucceeded(String source, String methodName, TimelineContext timelineContext) {
        // When a Robust patch handles this method id, its result replaces everything below.
        if (PatchProxy.proxy(new Object[]{source, methodName, timelineContext}, this, changeQuickRedirect, false, 27766).isSupported) {
            return;
        }
        LynxView lynxView = this.viewRef.get();
        // TextUtils.isEmpty treats null as empty, so a null or empty method name drops the report
        // just as a cleared view does.
        if (lynxView != null && !TextUtils.isEmpty(methodName)) {
            if (this.timelineEnabled) {
                // Success always reports status 0. mapType only returns 1, 2 or 3, so a status of
                // 0 marks the call as succeeded.
                JsbCallInfo callInfo = buildEvent(methodName, 0, timelineContext);
                JsbListenerProvider.INSTANCE.getListener().onJsbInfo(lynxView, callInfo);
            } else {
                JsbInfo info = buildStatsEvent(methodName, 0, timelineContext);
                JsbListenerProvider.INSTANCE.getListener().onJsbResult(lynxView, info);
            }
        }
    }

    @Override
    public void onCallFailed(String source, String methodName, int status, String message, TimelineContext timelineContext) {
        if (PatchProxy.proxy(new Object[]{source, methodName, Integer.valueOf(status), message, timelineContext}, this, changeQuickRedirect, false, 27764).isSupported) {
            return;
        }
        LynxView lynxView = this.viewRef.get();
        if (lynxView != null && !TextUtils.isEmpty(methodName)) {
            if (this.timelineEnabled) {
                // The call record and the error record carry the same mapped status and the same
                // method name.
                JsbCallInfo callInfo = buildEvent(methodName, mapType(status), timelineContext);
                JsbErrorInfo errorInfo = new JsbErrorInfo();
                errorInfo.methodName = methodName;
                errorInfo.status = mapType(status);
                errorInfo.errorMessage = message;
                // In both branches the call record is delivered before its matching error record.
                JsbListenerProvider.INSTANCE.getListener().onJsbInfo(lynxView, callInfo);
                JsbListenerProvider.INSTANCE.getListener().onJsbError(lynxView, errorInfo);
            } else {
                JsbInfo info = buildStatsEvent(methodName, mapType(status), timelineContext);
                JsbErrorEvent errorEvent = new JsbErrorEvent();
                errorEvent.methodName = methodName;
                errorEvent.status = mapType(status);
                errorEvent.errorMessage = message;
                JsbListenerProvider.INSTANCE.getListener().onJsbResult(lynxView, info);
                JsbListenerProvider.INSTANCE.getListener().onJsbErrorEvent(lynxView, errorEvent);
            }
        }
    }

    @Override
    public void onCallFailedWithoutTimeline(String source, String methodName, int status, String message) {
        // No timeline is available here, so handling is forwarded to the shared defaults, with
        // this reporter passed as the module.
        LynxModuleDefaults.onCallFailedWithoutTimeline(this, source, methodName, status, message);
    }

    // 1 and 2 are passed through, everything else becomes 3
    public final int mapType(int type) {
        // Example: onCallFailed with a raw status of 0 or -1 reports 3, while a raw status of 2
        // reports 2.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Builds the timeline-mode record. The status is stored as given, createTime comes from the
     * timeline, and invokeTime and duration are set only when a creation event was found.
     */
    public final JsbCallInfo buildEvent(String event, int type, TimelineContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, Integer.valueOf(type), context}, this, changeQuickRedirect, false, 27765);
        if (result.isSupported) {
            return (JsbCallInfo) result.result;
        }
        long createTime = 0;
        // The current time is taken before the scan, so the duration runs from call creation to
        // this report. Example: a creation timestamp of 1000 and a current time of 1250 give
        // invokeTime 1250 and duration 250.
        long now = SystemClock.elapsedRealtime();
        JsbCallInfo callInfo = new JsbCallInfo();
        callInfo.methodName = event;
        callInfo.status = type;
        // timestamp at which the bridge call was created on the Java side, if recorded
        if (!(context == null || context.events == null)) {
            Iterator it = context.events.iterator();
            while (true) {
                if (it.hasNext()) {
                    TimeLineEvent evt = (TimeLineEvent) it.next();
                    // Null entries are skipped and only the first event with this label counts.
                    // The loop stops at that event or at the end of the list.
                    if (evt != null && "label_create_java_call".equals(evt.getLabel())) {
                        createTime = evt.getElapsedTimestamp();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        callInfo.createTime = createTime;
        // A createTime of 0 is treated as not found, including a creation event recorded at
        // exactly 0. In that case invokeTime and duration keep the new object's defaults.
        if (createTime != 0) {
            callInfo.invokeTime = now;
            callInfo.duration = now - createTime;
        }
        return callInfo;
    }

    /**
     * Uses the same scan and timing rules as buildEvent, but fills the JsbInfo shape used when the
     * timeline flag is off.
     */
    public final JsbInfo buildStatsEvent(String event, int type, TimelineContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, Integer.valueOf(type), context}, this, changeQuickRedirect, false, 27763);
        if (result.isSupported) {
            return (JsbInfo) result.result;
        }
        long createTime = 0;
        long now = SystemClock.elapsedRealtime();
        JsbInfo info = new JsbInfo();
        info.methodName = event;
        info.status = type;
        // timestamp at which the bridge call was created on the Java side, if recorded
        if (!(context == null || context.events == null)) {
            Iterator it = context.events.iterator();
            while (true) {
                if (it.hasNext()) {
                    TimeLineEvent evt = (TimeLineEvent) it.next();
                    if (evt != null && "label_create_java_call".equals(evt.getLabel())) {
                        createTime = evt.getElapsedTimestamp();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        info.createTime = createTime;
        if (createTime != 0) {
            info.invokeTime = now;
            info.duration = now - createTime;
        }
        return info;
    }
}

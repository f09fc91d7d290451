/*
 * Turns the success, failure and finish callbacks of bridge calls into start and end records for
 * the legacy WebView monitor, tagged to the WebView this reporter was built with. Each callback
 * reads the elapsed clock on the calling thread, then hands the work to the shared WebView
 * executor. On that executor, the task resolves the WebView, builds the records and reports them.
 * Timed records measure from the first Java-call creation event found in the call's timeline
 * context, if any. Failures and finishes map the caller's type code through toChannelType, while
 * successes use channel 0.
 */
package app.webview.jsevent;

import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.record.EndRecord;
import app.accessibility.record.StartRecord;
import app.thread.pool.ExecutorProvider;
import app.webview.monitor.legacy.LegacyWebViewMonitorHelper;
import jsbridge.permission.LynxModule2;
import jsbridge.permission.TimelineContext;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Acts as the bridge's call listener, so one instance serves every call reported for its WebView.
 */
public class WebViewEventReporter implements LynxModule2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A soft reference leaves the WebView free to be reclaimed; once it is, queued tasks find null
     * and report nothing.
     */
    public SoftReference<WebView> viewRef;

    public static int toChannelType(WebViewEventReporter webViewEventReporter, int i) {
        // When the patch proxy reports isSupported, its result is returned and the mapping below
        // is skipped; the same guard opens every method and task here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webViewEventReporter, new Integer(i)}, null, changeQuickRedirect, true, 121573);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (webViewEventReporter != null) {
            // Maps 1 to 1 and 2 to 2, and folds every other code into 3, so 0 and 5 both give 3;
            // it never yields 0.
            return i != 1 ? i != 2 ? 3 : 2 : 1;
        }
        // A null reporter ends in a NullPointerException, so callers must pass a live instance.
        throw null;
    }

    public WebViewEventReporter(WebView webView) {
        this.viewRef = new SoftReference<>(webView);
    }

    @Override // jsbridge.permission.LynxModule2
    public void onCallSucceeded(String str, final String str2, final TimelineContext timelineContext) {
        if (PatchProxy.proxy(new Object[]{str, str2, timelineContext}, this, changeQuickRedirect, false, 121577).isSupported) {
            return;
        }
        ExecutorProvider executorProvider = ExecutorProvider.Companion.getInstance();
        // Read before posting, so time the task waits in the executor queue is not counted in the
        // reported duration.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        executorProvider.webViewExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                List<TimeLineEvent> list;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121569).isSupported) {
                    return;
                }
                WebView webView = WebViewEventReporter.this.viewRef.get();
                // An empty or null call name gives no record at all, as does a WebView that has
                // been reclaimed.
                if (webView == null || TextUtils.isEmpty(str2)) {
                    return;
                }
                // Zero stands for no known start; it stays zero when the context, its event list
                // or a matching event is missing.
                long j = 0;
                TimelineContext timelineContext2 = timelineContext;
                if (timelineContext2 != null && (list = timelineContext2.events) != null) {
                    // take the timestamp of the first Java call creation event
                    for (TimeLineEvent timeLineEvent : list) {
                        // Null entries are skipped, and only the first matching event counts,
                        // because the loop breaks on it.
                        if (timeLineEvent != null && "label_create_java_call".equals(timeLineEvent.getLabel())) {
                            j = timeLineEvent.getElapsedTimestamp();
                            break;
                        }
                    }
                }
                StartRecord startRecord = new StartRecord();
                startRecord.name = str2;
                // Channel 0 marks success, since toChannelType never returns 0 for the failure and
                // finish paths.
                startRecord.channel = 0;
                startRecord.timestamp = j;
                // Timing fields are set only when a start was found; for example, a creation event
                // at 1000 ms and a callback at 1250 ms give endTime 1250 and duration 250.
                if (j != 0) {
                    startRecord.endTime = elapsedRealtime;
                    startRecord.duration = elapsedRealtime - j;
                }
                // A successful call sends only a start record, with no matching end record.
                LegacyWebViewMonitorHelper.instance.reportStart(webView, startRecord);
            }
        });
    }

    @Override // jsbridge.permission.LynxModule2
    public void onCallFailed(String str, final String str2, final int i, final String str3, final TimelineContext timelineContext) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Integer(i), str3, timelineContext}, this, changeQuickRedirect, false, 121572).isSupported) {
            return;
        }
        ExecutorProvider executorProvider = ExecutorProvider.Companion.getInstance();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        executorProvider.webViewExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                List<TimeLineEvent> list;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121571).isSupported) {
                    return;
                }
                WebView webView = WebViewEventReporter.this.viewRef.get();
                if (webView == null || TextUtils.isEmpty(str2)) {
                    return;
                }
                long j = 0;
                TimelineContext timelineContext2 = timelineContext;
                if (timelineContext2 != null && (list = timelineContext2.events) != null) {
                    // take the timestamp of the first Java call creation event
                    for (TimeLineEvent timeLineEvent : list) {
                        if (timeLineEvent != null && "label_create_java_call".equals(timeLineEvent.getLabel())) {
                            j = timeLineEvent.getElapsedTimestamp();
                            break;
                        }
                    }
                }
                StartRecord startRecord = new StartRecord();
                startRecord.name = str2;
                // Failure records carry the mapped channel and the error message on both the start
                // and the end record.
                startRecord.channel = WebViewEventReporter.toChannelType(WebViewEventReporter.this, i);
                startRecord.message = str3;
                startRecord.timestamp = j;
                if (j != 0) {
                    startRecord.endTime = elapsedRealtime;
                    startRecord.duration = elapsedRealtime - j;
                }
                // The start record is reported before the end record, so the monitor sees them in
                // that order.
                LegacyWebViewMonitorHelper.instance.reportStart(webView, startRecord);
                EndRecord endRecord = new EndRecord();
                endRecord.name = str2;
                endRecord.channel = WebViewEventReporter.toChannelType(WebViewEventReporter.this, i);
                endRecord.message = str3;
                LegacyWebViewMonitorHelper.instance.reportEnd(webView, endRecord);
            }
        });
    }

    @Override // jsbridge.permission.LynxModule2
    public void onCallFinished(String str, final String str2, final int i) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Integer(i)}, this, changeQuickRedirect, false, 121574).isSupported) {
            return;
        }
        ExecutorProvider executorProvider = ExecutorProvider.Companion.getInstance();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        executorProvider.webViewExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121570).isSupported) {
                    return;
                }
                WebView webView = WebViewEventReporter.this.viewRef.get();
                if (webView == null || TextUtils.isEmpty(str2)) {
                    return;
                }
                // Finish records are never timed, because no timeline context reaches this path.
                StartRecord startRecord = new StartRecord();
                startRecord.name = str2;
                startRecord.channel = WebViewEventReporter.toChannelType(WebViewEventReporter.this, i);
                // Set to zero explicitly, the same value the timed paths use when no creation
                // event is found.
                startRecord.timestamp = 0L;
                LegacyWebViewMonitorHelper.instance.reportStart(webView, startRecord);
                EndRecord endRecord = new EndRecord();
                endRecord.name = str2;
                endRecord.channel = WebViewEventReporter.toChannelType(WebViewEventReporter.this, i);
                LegacyWebViewMonitorHelper.instance.reportEnd(webView, endRecord);
            }
        });
    }

    @Override // jsbridge.permission.LynxModule2
    public void onCallFailedWithoutTimeline(String str, final String str2, final int i, final String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Integer(i), str3}, this, changeQuickRedirect, false, 121575).isSupported) {
            return;
        }
        // Reuses the finish path, which reports an untimed start and end pair with the mapped
        // channel and no message.
        onCallFinished(str, str2, i);
    }
}

/*
 * RxJava observer that times a stream from subscription and reports one monitor event per item and
 * one for an error. onSubscribe stamps startTimeMillis. onNext and onError then turn the item or
 * throwable into a MonitorResult through MonitorResultFactory. They report the latency, status
 * code, status message, log id and duration, plus every extraParams entry whose key and value are
 * both non-null. Every signal is then forwarded to the optional downstream observer after the
 * report; onComplete only forwards.
 */
package app.live.episode.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.EventReporter;
import app.monitor.MonitorEvent;
import app.monitor.MonitorResult;
import app.monitor.MonitorResultFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TrackingObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Channel every event is reported on; set by both constructors.
     */
    public EventReporter.EventChannel source;

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51542).isSupported) {
            return;
        }
        if (downstream != null) {
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 51539).isSupported) {
            return;
        }
        // Built before the start-time guard, so the factory runs even when no event is reported.
        MonitorResult result = buildErrorResult(e);
        long endTime = System.currentTimeMillis();
        // A zero start means onSubscribe never ran; no event is reported, but the error is still
        // forwarded.
        if (startTimeMillis > 0) {
            MonitorEvent.MonitorEventBuilder eventBuilder = new MonitorEvent.MonitorEventBuilder(eventName, source)
                    .setLatency(endTime - startTimeMillis)
                    .setStatusCode(result.statusCode)
                    .addExtra("status_msg", result.statusMsg)
                    .addExtra("log_id", result.logId)
                    .addExtra("status_code", result.statusCode)
                    .addExtra("duration", endTime - startTimeMillis);
            // Extras are added after the standard fields, and entries with a null key or value are
            // skipped.
            if (extraParams != null) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        eventBuilder.addExtra(entry.getKey(), entry.getValue());
                    }
                }
            }
            eventBuilder.build().report();
        }
        if (downstream != null) {
            downstream.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 51543).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Each item reports its own event timed from subscription, not from the previous item;
        // items arriving 120 ms and 300 ms after subscribing report 120 and 300.
        if (startTimeMillis > 0) {
            MonitorResult result = buildResponseResult(t);
            MonitorEvent.MonitorEventBuilder eventBuilder = new MonitorEvent.MonitorEventBuilder(eventName, source)
                    .setLatency(endTime - startTimeMillis)
                    .setStatusCode(result.statusCode)
                    .addExtra("status_msg", result.statusMsg)
                    .addExtra("log_id", result.logId)
                    .addExtra("status_code", result.statusCode)
                    .addExtra("duration", endTime - startTimeMillis);
            if (extraParams != null) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        eventBuilder.addExtra(entry.getKey(), entry.getValue());
                    }
                }
            }
            eventBuilder.build().report();
        }
        if (downstream != null) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 51541).isSupported) {
            return;
        }
        // Resets the clock on each subscription, so reusing the observer restarts the timing.
        startTimeMillis = System.currentTimeMillis();
        if (downstream != null) {
            downstream.onSubscribe(d);
        }
    }

    private MonitorResult buildErrorResult(Throwable e) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 51540);
        if (proxyResult.isSupported) {
            return (MonitorResult) proxyResult.result;
        }
        return MonitorResultFactory.create(e);
    }

    private MonitorResult buildResponseResult(T t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 51544);
        if (proxyResult.isSupported) {
            return (MonitorResult) proxyResult.result;
        }
        return MonitorResultFactory.create(t);
    }

    /**
     * Null with the two-argument constructor; signals then stop here after reporting.
     */
    public Observer<T> downstream;
    public String eventName;
    public long startTimeMillis;
    /**
     * Not set by either constructor; assign it directly before items arrive for its entries to be
     * reported.
     */
    public Map<String, String> extraParams;

    public TrackingObserver(String eventName, EventReporter.EventChannel source) {
        this.eventName = eventName;
        this.source = source;
    }

    public TrackingObserver(String eventName, EventReporter.EventChannel source, Observer<T> downstream) {
        this.eventName = eventName;
        this.source = source;
        this.downstream = downstream;
    }
}

/*
 * Counts finished network calls and reports the total per buffering interval as a network metric.
 * Successes and failures both add one to a shared BufferHandler, whose second lambda folds each
 * addition into a running Long total and whose first lambda receives the total and passes it to
 * reportCount. reportCount sends nothing for a zero total, and otherwise reports the count with
 * the interval as its category. Each method first offers its call to PatchProxy, and a supported
 * result replaces the method body.
 */
package app.network.trace;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.EventReporter;
import app.request.Request;
import app.network.NetworkResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CountReporter implements NetworkListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BufferHandler<Long, Long> buffer;
    public long interval;
    
    public CountReporter(long interval) {
        this.interval = interval;
        // The buffer is only created when no patch handles the constructor, so on that path buffer
        // stays null.
        if (!PatchProxy.proxy(new Object[]{new Long(interval)}, this, changeQuickRedirect, false, 28569).isSupported) {
            this.buffer = new BufferHandler<>(interval, count -> {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 28568);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                reportCount(count);
                return true;
            }, (input, total) -> {
                // every buffered call adds one to the running total
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input, total}, null, changeQuickRedirect, true, 28571);
                if (proxy.isSupported) {
                    return (Long) proxy.result;
                }
                // The added value is ignored; a missing total starts from zero, so the first call
                // yields 1 and three calls yield 3.
                return (total == null ? 0L : total) + 1L;
            });
        }
    }

    @Override
    public void onFailure(Request request, Exception exception, long latency) {
        if (!PatchProxy.proxy(new Object[]{request, exception, new Long(latency)}, this, changeQuickRedirect, false, 28566).isSupported) {
            // Failures and successes are counted the same way, with no distinction in the reported
            // total.
            this.buffer.add(1L);
        }
    }

    @Override
    public void onSuccess(Request request, NetworkResponse response, long latency) {
        if (PatchProxy.proxy(new Object[]{request, response, new Long(latency)}, this, changeQuickRedirect, false, 28567).isSupported) {
            return;
        }
        this.buffer.add(1L);
    }

    public final void reportCount(long count) {
        // A zero total sends no event at all.
        if (PatchProxy.proxy(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 28570).isSupported || count == 0) {
            return;
        }
        JSONObject metric = new JSONObject();
        JSONObject category = new JSONObject();
        try {
            // The interval is sent as a string, for example 60000 becomes "60000".
            category.put("interval", String.valueOf(this.interval));
            metric.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The count metric is sent together with the interval category built above.
        EventReporter.report("garvinia_network_apm", EventReporter.EventChannel.NETWORK, category, metric, null);
    }
}

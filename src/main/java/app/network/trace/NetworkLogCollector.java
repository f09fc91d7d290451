/*
 * Turns each finished network call into a one-line JSON text record and uploads the records in
 * batches as a network event. onSuccess and onFailure borrow a LogEntry from a small pool, fill it
 * from the request, response or exception, serialize it with toString and add the string to a
 * shared BufferHandler before returning the entry to the pool. The buffer's merge lambda appends
 * strings to a list capped near maxSize. Its flush lambda passes the list to uploadLogs only when
 * it holds at least minBatchSize records.
 */
package app.network.trace;

import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.live.core.network.response.ApiResponse;
import app.sdk.live.core.network.response.ApiResponse2;
import app.sdk.live.core.network.response.ChallengeStatus;
import app.logging.LogUtils;
import app.sdk.live.core.util.monitor.ErrorInfo;
import app.monitor.EventReporter;
import app.sdk.live.core.util.monitor.ExceptionMapper;
import app.sdk.net.client.NameValuePair;
import app.sdk.net.client.Request;
import app.sdk.net.client.ResponseHeader;
import app.sdk.net.NetworkResponse;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkLogCollector implements NetworkListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BufferHandler<String, List<String>> buffer;
    /**
     * The pool is built with 20 as its maximum size, so entries are reused instead of allocated
     * per call.
     */
    public LogEntryPool entryPool = new LogEntryPool(20);
    /**
     * A successful request whose path starts with any of these prefixes is not logged, while
     * failures are never filtered. The list must not be null because onSuccess iterates it.
     */
    public List<String> excludedPrefixes;
    public long intervalMs;
    /**
     * Entries are only appended while the list size is at most maxSize, so the list can reach
     * maxSize + 1 records; with maxSize 100 it holds up to 101.
     */
    public long maxSize;
    /**
     * The flush lambda returns false without uploading when fewer records than this have gathered.
     */
    public long minBatchSize;

    /**
     * Mutable record reused through the pool, so every field must be set or reset before each use.
     */
    public static class LogEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long latency;
        public String id;
        public String path;
        public String code;
        public String msg;
        public long time;

        public LogEntry() {
        }

        // code, msg and time are only written when they carry a value
        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28572);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each optional part begins by closing the previous value's quote. With path "/a",
            // code "0", empty msg, time 0, latency 12 and id "x", the output is {"path":"/a",
            // "latency":"12", "id":"x"}.
            sb.append("{\"path\":\"");
            sb.append(escape(this.path));
            // A code of "0" marks plain success and is left out, as are an empty msg and a zero
            // time; string values are escaped for JSON.
            sb.append(("0".equals(this.code) ? "" : "\", \"code\":\"" + escape(this.code)) + (TextUtils.isEmpty(this.msg) ? "" : "\", \"msg\":\"" + escape(this.msg)) + (this.time != 0 ? "\", \"time\":\"" + this.time : "") + "\", \"latency\":\"");
            sb.append(this.latency);
            sb.append("\", \"id\":\"");
            sb.append(escape(this.id));
            sb.append("\"}");
            return sb.toString();
        }

        /**
         * JSONObject.quote escapes the text and wraps it in quotes; the substring strips those
         * quotes because toString supplies its own. A null value becomes the text null inside the
         * quotes.
         */
        private static String escape(String s) {
            if (s == null) {
                return "null";
            }
            String quoted = JSONObject.quote(s);
            return quoted.substring(1, quoted.length() - 1);
        }
    }

    public static class LogEntryPool extends k.i.h.e<LogEntry> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LogEntryPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public LogEntry acquire() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28574);
            if (proxy.isSupported) {
                return (LogEntry) proxy.result;
            }
            LogEntry logEntry = super.acquire();
            // Falls back to a new entry when the superclass yields null.
            return logEntry == null ? new LogEntry() : logEntry;
        }

        @Override
        public boolean release(LogEntry logEntry) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{logEntry}, this, changeQuickRedirect, false, 28573);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            // Fields are cleared before pooling so the next borrower does not inherit the previous
            // call's values.
            logEntry.id = "";
            logEntry.path = "";
            logEntry.code = "";
            logEntry.latency = 0;
            logEntry.time = 0;
            logEntry.msg = "";
            return super.release(logEntry);
        }
    }

    public NetworkLogCollector(long intervalMs, long maxSize, long minBatchSize, List<String> excludedPrefixes) {
        this.excludedPrefixes = excludedPrefixes;
        this.intervalMs = intervalMs;
        this.maxSize = maxSize;
        this.minBatchSize = minBatchSize;
        if (!PatchProxy.proxy(new Object[]{new Long(intervalMs)}, this, changeQuickRedirect, false, 28580).isSupported) {
            this.buffer = new BufferHandler<>(intervalMs, list -> {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 28579);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // A null list is treated like a too-small batch.
                if (list == null || list.size() < this.minBatchSize) {
                    return false;
                }
                uploadLogs(list);
                return true;
            }, (entry, list) -> {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry, list}, this, changeQuickRedirect, false, 28576);
                if (proxy.isSupported) {
                    return (List) proxy.result;
                }
                if (list == null) {
                    // The first record of a batch creates the list.
                    list = new LinkedList<>();
                }
                if (list.size() <= this.maxSize) {
                    list.add(entry);
                }
                return list;
            });
        }
    }

    /**
     * Does nothing for an empty list. Each record is put into the array as a string, not parsed
     * back into a JSON object, and the record count is sent as the metric.
     */
    public final void uploadLogs(List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 28578).isSupported && !list.isEmpty()) {
            // Logs the batch size and whether the upload runs on the main thread.
            LogUtils.info("tracing_monitor_interceptor", "update net work events; size=" + list.size() + ", isMainThread=" + (Looper.getMainLooper() == Looper.myLooper()));
            int size = list.size();
            JSONArray logArray = new JSONArray();
            for (String str : list) {
                logArray.put(str);
            }
            JSONObject logs = new JSONObject();
            JSONObject counts = new JSONObject();
            JSONObject category = new JSONObject();
            try {
                logs.put("network_log", logArray);
                counts.put("count", size);
                category.put("interval", String.valueOf(this.intervalMs));
            } catch (Exception e) {
                LogUtils.warn("tracing_monitor_interceptor", "upload network logs failed; err=" + e.getMessage());
            }
            EventReporter.report("garvinia_network_apm", EventReporter.EventChannel.NETWORK, category, counts, logs);
        }
    }

    @Override
    public void onFailure(Request request, Exception exception, long latency) {
        if (PatchProxy.proxy(new Object[]{request, exception, new Long(latency)}, this, changeQuickRedirect, false, 28575).isSupported) {
            return;
        }
        LogEntry entry = this.entryPool.acquire();
        // The mapped error code and message describe the failure, and the time marks when it was
        // recorded.
        ErrorInfo errorInfo = ExceptionMapper.map(exception);
        entry.code = "" + errorInfo.code;
        entry.msg = errorInfo.msg;
        entry.path = request.getPath();
        entry.time = System.currentTimeMillis();
        // The entry is serialized before release, because release clears its fields for reuse.
        String logEntry = entry.toString();
        BufferHandler<String, List<String>> bufferHandler = this.buffer;
        // The buffer is null when the constructor's patch path skipped creating it, so the record
        // is then dropped.
        if (bufferHandler != null) {
            bufferHandler.add(logEntry);
        }
        this.entryPool.release(entry);
    }

    @Override
    public void onSuccess(Request request, NetworkResponse response, long latency) {
        if (!PatchProxy.proxy(new Object[]{request, response, new Long(latency)}, this, changeQuickRedirect, false, 28577).isSupported) {
            for (String prefix : this.excludedPrefixes) {
                // Null prefixes and a null path skip the comparison instead of excluding the
                // request.
                if (prefix != null && request.getPath() != null && request.getPath().startsWith(prefix)) {
                    return;
                }
            }
            ResponseHeader responseHeader = response.header;
            // Without a response header nothing is recorded.
            if (responseHeader != null && request != null) {
                LogEntry entry = this.entryPool.acquire();
                entry.latency = latency;
                // Status 200 maps to "0", which toString omits; for example 404 gives "http-404".
                entry.code = responseHeader.statusCode == 200 ? "0" : "http-" + responseHeader.statusCode;
                List<NameValuePair> headers = responseHeader.headers;
                if (headers != null && !headers.isEmpty()) {
                    Iterator<NameValuePair> iterator = headers.iterator();
                    while (iterator.hasNext()) {
                        NameValuePair header = iterator.next();
                        // The header name is matched case-insensitively and the first match wins.
                        if (header != null && "x-tt-Logid".equalsIgnoreCase(header.name)) {
                            entry.id = header.value;
                            break;
                        }
                    }
                }
                entry.path = request.getPath();
                // a business code in the body replaces the HTTP status
                Object body = response.body;
                // ApiResponse2 is tested before ApiResponse. A ChallengeStatus body overrides
                // either, so a body code of 0 yields "0" even when the status was 500.
                if (body instanceof ApiResponse2) {
                    entry.code = "" + ((ApiResponse2) body).code;
                } else if (body instanceof ApiResponse) {
                    entry.code = "" + ((ApiResponse) body).code;
                }
                if (body instanceof ChallengeStatus) {
                    entry.code = "" + ((ChallengeStatus) body).code;
                }
                // time and msg are not set on success, so they stay at their reset values and are
                // left out of the record.
                String logEntry = entry.toString();
                BufferHandler<String, List<String>> bufferHandler = this.buffer;
                if (bufferHandler != null) {
                    bufferHandler.add(logEntry);
                }
                this.entryPool.release(entry);
            }
        }
    }
}

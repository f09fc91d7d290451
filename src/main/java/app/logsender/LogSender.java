/*
 * Runs a background thread that moves queued DrawerEventListener entries into the
 * ImmersiveViewModel database and uploads the stored rows one at a time. Each loop pass first
 * writes at most one pending entry to the database. Then, if the network is available, it reads
 * the next row with an id above lastLogId, applies throttling and per-entry retry spacing, and
 * posts the payload through sendLog. sendLog sends the bytes through the named uploader of the
 * entry's BidPriceDelegate and turns the HTTP code and JSON reply into backoff, host-redirect and
 * drop-data state on the shared MonitorSender. When neither step found work, the thread waits on
 * lock for retryDelay milliseconds, and a set stopped flag ends the loop.
 */
package app.logsender;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.Buffer;
import app.monitor.ReportThrottle;
import app.monitor.net.NetworkChecker;
import app.monitor.sender.BidPriceDelegate;
import app.monitor.sender.MonitorSender;
import app.monitor.sender.SenderCallback;
import app.monitor.sender.SenderConfig;
import app.monitor.sender.SenderRegistry;
import app.monitor.sender.SendResult;
import app.task.callback2.MonitorSettings;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The caller keeps references to the pending queue, the stop flag and the FallbackUrlBuilder it
 * passes in, so those objects are shared between the caller and this thread.
 */
public final class LogSender extends Thread {

    /**
     * Monitor that the idle wait in run blocks on; a notify on it ends the wait before retryDelay
     * elapses.
     */
    public final Object lock = new Object();
    public final Context context;
    /**
     * run synchronizes on this store around each query, so reads are serialized with other code
     * locked on the same instance.
     */
    public final ImmersiveViewModel logStore;
    /**
     * Every access in run holds this list's own monitor, so code that adds entries has to lock the
     * same list.
     */
    public final LinkedList<DrawerEventListener> pendingLogs;
    public final AtomicBoolean stopped;
    /**
     * Its configs map drives the expiry sweep, and getConfig resolves each stored row's configKey
     * to a BidPanel.
     */
    public FallbackUrlBuilder logConfigs;
    /**
     * Scan position in the queue table. A value below zero means restart and allows the expiry
     * sweep. Zero means scan from the start. A positive value is the last row id read, so the next
     * query asks for _id greater than it.
     */
    public long lastLogId = -1L;
    /**
     * Starts at 0, so the first pass that meets the sweep's conditions sweeps at once.
     */
    public long lastCleanupTime = 0L;
    /**
     * Index into the settings URL list, used only when no host is pinned and no fixed URL is set.
     */
    public int sendIndex;
    /**
     * Idle wait in milliseconds. 120000 (two minutes) is both the start value and the cap applied
     * after an upload. A value of 0 means wait until notified.
     */
    public long retryDelay = 120000L;
    /**
     * Checked by each PatchProxy.proxy call in this class; when a patch reports isSupported, its
     * result replaces the local logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only stores references, so nothing runs until the thread is started. logStore comes from
     * ImmersiveViewModel.getInstance rather than from the caller.
     */
    public LogSender(Context context, FallbackUrlBuilder store, LinkedList<DrawerEventListener> logQueue, AtomicBoolean stopped) {
        super("LogSender");
        this.logConfigs = store;
        this.context = context;
        this.pendingLogs = logQueue;
        this.stopped = stopped;
        this.logStore = ImmersiveViewModel.getInstance(context);
    }

    /**
     * Called around each step of run and inside the pendingLogs lock, so a stop request is noticed
     * at the next check rather than at the end of a pass.
     */
    public final boolean isStopped() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103581);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.stopped.get();
    }

    /**
     * Returns true only when the upload answers 200 with a JSON message equal to success. Every
     * other outcome returns false after adjusting the delegate's MonitorSender backoff, host and
     * drop state. The config is cast to BidPriceDelegate unchecked, so another BidPanel type
     * throws, and run's catch absorbs that.
     */
    public final boolean sendLog(BidPanel config, String url, byte[] data) {
        Object[] objArr = {config, url, data};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 103585);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An empty payload or URL is rejected before any uploader or sender state is touched.
        if (data == null || data.length <= 0 || TextUtils.isEmpty(url)) {
            return false;
        }
        BidPriceDelegate delegate = (BidPriceDelegate) config;
        Object[] objArr2 = {url, data};
        PatchProxyResult proxy2 = PatchProxy.proxy(objArr2, delegate, BidPriceDelegate.changeQuickRedirect, false, 103467);
        if (proxy2.isSupported) {
            return ((Boolean) proxy2.result).booleanValue();
        }
        // With no uploader registered under the delegate's name, nothing is sent and no backoff is
        // recorded.
        if (SenderRegistry.getUploader(delegate.uploaderName) == null) {
            return false;
        }
        SendResult result = SenderRegistry.getUploader(delegate.uploaderName).upload(url, data);
        // Clears any pinned host before reading the reply; a redirect in the reply sets it again
        // below.
        MonitorSender.setHost(delegate.sender, null);
        // A null result or a non-positive code counts as a transport failure, handled apart from
        // HTTP error statuses.
        if (result == null || result.code <= 0) {
            // back off a little longer after every failed upload
            MonitorSender sender = delegate.sender;
            Object[] objArr3 = {sender};
            ChangeQuickRedirect changeQuickRedirect5 = MonitorSender.changeQuickRedirect;
            if (!PatchProxy.proxy(objArr3, null, changeQuickRedirect5, true, 103482).isSupported) {
                // Backoff is applied only to configurable senders.
                if (!PatchProxy.proxy(new Object[0], sender, changeQuickRedirect5, false, 103477).isSupported && sender.configurable) {
                    // sendCount picks the step: counts 0 to 3 give 30, 60, 120 and 240 seconds,
                    // and any higher count gives 300 seconds. For example, the third failure in a
                    // row sees sendCount 2 and sets lastSendTime to 120000. Only a success reply
                    // resets the count.
                    int i = sender.sendCount;
                    if (i == 0) {
                        sender.lastSendTime = 30000;
                        sender.sendCount++;
                    } else if (i == 1) {
                        sender.lastSendTime = 60000;
                        sender.sendCount++;
                    } else if (i == 2) {
                        sender.lastSendTime = 120000;
                        sender.sendCount++;
                    } else if (i == 3) {
                        sender.lastSendTime = 240000;
                        sender.sendCount++;
                    } else {
                        sender.lastSendTime = 300000;
                        sender.sendCount++;
                    }
                    // The same step is pushed to the settings object that SDKMonitorUtils.b
                    // returns for this appId.
                    SDKMonitorUtils.b(sender.appId).setRetryInterval(sender.lastSendTime);
                }
            }
            // retryEnabled makes run advance sendIndex to the next URL on its following rotating
            // attempt.
            delegate.sender.retryEnabled = true;
            return false;
        }
        // Any positive code clears that flag, so an HTTP error keeps the current URL.
        delegate.sender.retryEnabled = false;
        int i2 = result.code;
        JSONObject jSONObject = result.body;
        if (i2 != 200 || jSONObject == null) {
            // Codes 500 through 600 inclusive call updateInterval. Other non-200 codes, and a 200
            // without a JSON body, just return false.
            if (500 <= i2 && i2 <= 600) {
                MonitorSender sender5 = delegate.sender;
                if (!PatchProxy.proxy(new Object[]{sender5}, null, MonitorSender.changeQuickRedirect, true, 103481).isSupported) {
                    sender5.updateInterval();
                }
            }
            return false;
        }
        // opt returns the raw value, so only a string message exactly equal to success counts.
        if ("success".equals(jSONObject.opt("message"))) {
            MonitorSender sender0 = delegate.sender;
            // On success every backoff field is cleared, which brings run's minimum-gap check down
            // to zero. The throttle is marked as succeeded with its failure time reset.
            if (!PatchProxy.proxy(new Object[]{sender0}, null, MonitorSender.changeQuickRedirect, true, 103484).isSupported && !PatchProxy.proxy(new Object[0], sender0, MonitorSender.changeQuickRedirect, false, 103472).isSupported && sender0.configurable) {
                MonitorSettings settings0 = SDKMonitorUtils.b(sender0.appId);
                if (!PatchProxy.proxy(new Object[0], settings0, MonitorSettings.changeQuickRedirect, false, 103702).isSupported) {
                    ReportThrottle throttle0 = settings0.throttle;
                    throttle0.sendSucceeded = true;
                    throttle0.failTime = 0L;
                }
                SDKMonitorUtils.b(sender0.appId).setDataDropped(false);
                sender0.backoffStep = 0;
                sender0.timeoutMs = 0L;
                sender0.sendCount = 0;
                sender0.lastSendTime = 0L;
                sender0.intervalMs = 0L;
            }
            // The redirect and delay are applied after the reset so they survive it. A non-empty
            // redirect pins a host, and a positive delay goes to setTimeoutSeconds.
            String optString = jSONObject.optString("redirect");
            long optLong = jSONObject.optLong("delay");
            if (!TextUtils.isEmpty(optString)) {
                MonitorSender.setHost(delegate.sender, optString);
            }
            if (optLong > 0) {
                MonitorSender.setTimeoutSeconds(delegate.sender, optLong);
            }
            return true;
        }
        // Any other 200 reply is a failure. The redirect and delay below are applied whatever the
        // message is.
        boolean equals = "drop data".equals(jSONObject.opt("message"));
        boolean equals2 = "drop all data".equals(jSONObject.opt("message"));
        String optString2 = jSONObject.optString("redirect");
        long optLong2 = jSONObject.optLong("delay");
        if (!TextUtils.isEmpty(optString2)) {
            MonitorSender.setHost(delegate.sender, optString2);
        }
        if (optLong2 > 0) {
            MonitorSender.setTimeoutSeconds(delegate.sender, optLong2);
        }
        // drop data lengthens the interval and sets the dropped flag. Any other message, including
        // drop all data, clears that flag here before the drop-all branch sets it again.
        if (equals) {
            MonitorSender sender2 = delegate.sender;
            if (!PatchProxy.proxy(new Object[]{sender2}, null, MonitorSender.changeQuickRedirect, true, 103485).isSupported && !PatchProxy.proxy(new Object[0], sender2, MonitorSender.changeQuickRedirect, false, 103473).isSupported && sender2.configurable) {
                sender2.updateInterval();
                SDKMonitorUtils.b(sender2.appId).setDataDropped(true);
            }
        } else {
            MonitorSender sender3 = delegate.sender;
            if (!PatchProxy.proxy(new Object[]{sender3}, null, MonitorSender.changeQuickRedirect, true, 103478).isSupported && !PatchProxy.proxy(new Object[0], sender3, MonitorSender.changeQuickRedirect, false, 103476).isSupported && sender3.configurable) {
                SDKMonitorUtils.b(sender3.appId).setDataDropped(false);
            }
        }
        // Only drop all data goes on, and it still returns false, so run does not report the row
        // as sent.
        if (!equals2) {
            return false;
        }
        MonitorSender sender4 = delegate.sender;
        if (PatchProxy.proxy(new Object[]{sender4}, null, MonitorSender.changeQuickRedirect, true, 103483).isSupported) {
            return false;
        }
        // drop all data lengthens the interval, flags data as dropped, empties the settings buffer
        // under the buffer's own lock, and calls throttle.drop with Integer.MAX_VALUE.
        if (!PatchProxy.proxy(new Object[0], sender4, MonitorSender.changeQuickRedirect, false, 103471).isSupported && sender4.configurable) {
            sender4.updateInterval();
            SDKMonitorUtils.b(sender4.appId).setDataDropped(true);
            MonitorSettings settings = SDKMonitorUtils.b(sender4.appId);
            if (!PatchProxy.proxy(new Object[0], settings, MonitorSettings.changeQuickRedirect, false, 103692).isSupported) {
                // Errors while clearing the buffer or throttle are swallowed, so dropPending and
                // dropAllData are still set below.
                try {
                    Buffer buffer = settings.buffer;
                    if (!PatchProxy.proxy(new Object[0], buffer, Buffer.changeQuickRedirect, false, 103442).isSupported) {
                        synchronized (buffer.entries) {
                            buffer.entries.clear();
                        }
                    }
                    ReportThrottle throttle = settings.throttle;
                    PatchProxyResult dropProxy = PatchProxy.proxy(new Object[0], throttle, ReportThrottle.changeQuickRedirect, false, 103423);
                    if (dropProxy.isSupported) {
                        ((Integer) dropProxy.result).intValue();
                    } else {
                        throttle.drop(Integer.MAX_VALUE);
                    }
                } catch (Throwable unused) {
                }
            }
            MonitorSettings settings2 = SDKMonitorUtils.b(sender4.appId);
            if (PatchProxy.proxy(new Object[0], settings2, MonitorSettings.changeQuickRedirect, false, 103683).isSupported) {
                return false;
            }
            settings2.throttle.dropPending = true;
            settings2.dropAllData = true;
        }
        return false;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103579).isSupported) {
            return;
        }
        // stopped is checked again after each step, so a stop request ends the loop without
        // finishing the pass.
        while (!isStopped()) {
            // move one pending entry into the database
            boolean hasPending = false;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103586);
            if (proxy.isSupported) {
                hasPending = ((Boolean) proxy.result).booleanValue();
            } else if (!isStopped()) {
                DrawerEventListener poll = null;
                LinkedList<DrawerEventListener> linkedList = this.pendingLogs;
                // Polling and the emptiness check share one lock hold. hasPending therefore stays
                // true while more entries wait, and that keeps the loop from sleeping.
                synchronized (linkedList) {
                    if (!isStopped()) {
                        poll = !this.pendingLogs.isEmpty() ? this.pendingLogs.poll() : null;
                        hasPending = !this.pendingLogs.isEmpty();
                    }
                }
                try {
                    // A null poll skips the insert. A full database, whether from the insert's
                    // return value or an SQLiteFullException, goes to handleDatabaseFull.
                    if (!(poll == null || this.logStore.insert(poll.configKey, poll.payload) < Long.MAX_VALUE)) {
                        this.logStore.handleDatabaseFull();
                    }
                } catch (SQLiteFullException unused) {
                    this.logStore.handleDatabaseFull();
                }
            }
            if (isStopped()) {
                break;
            }
            // upload the next stored entry
            boolean sentOne = false;
            PatchProxyResult proxy1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103584);
            if (proxy1.isSupported) {
                sentOne = ((Boolean) proxy1.result).booleanValue();
            } else if (!isStopped()) {
                // The expiry sweep runs at most once per 600000 ms (ten minutes), and only while
                // lastLogId is below zero, as at start or after a scan ran out of rows. It
                // restarts the scan at 0.
                if (this.lastLogId < 0L && System.currentTimeMillis() - this.lastCleanupTime > 600000L) {
                    this.lastLogId = 0L;
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103580).isSupported && !isStopped()) {
                        Map<String, BidPanel> configs = this.logConfigs.configs;
                        if (configs != null && !configs.isEmpty()) {
                            // For each configured key, deleteExpired gets that config's
                            // getMaxRetryCount and a 604800000 ms (seven-day) age. Keys whose
                            // config or settings are null are skipped.
                            for (String key : configs.keySet()) {
                                if (isStopped()) {
                                    break;
                                }
                                BidPanel config = configs.get(key);
                                if (config == null) {
                                    continue;
                                }
                                BidPanel.Settings settings = config.settings;
                                if (settings == null) {
                                    continue;
                                }
                                this.logStore.deleteExpired(key, ((SenderConfig) settings).getMaxRetryCount(), 604800000L);
                            }
                        }
                        // A final call passes no key, -1 and a 864000000 ms (ten-day) age.
                        this.logStore.deleteExpired(null, -1, 864000000L);
                    }
                    // Stamped even when the sweep stopped early or was patched, so the next sweep
                    // waits the full ten minutes.
                    this.lastCleanupTime = System.currentTimeMillis();
                }
                Context context = this.context;
                PatchProxyResult networkProxy = PatchProxy.proxy(new Object[]{context}, null, NetworkStatus.changeQuickRedirect, true, 103559);
                // With no network, no row is read and the wait becomes two minutes. sentOne stays
                // false, so the thread sleeps unless entries are still pending.
                if (networkProxy.isSupported ? !((Boolean) networkProxy.result).booleanValue() : !NetworkStatus.checker.isAvailable(context)) {
                    this.retryDelay = 120000L;
                } else {
                    ImmersiveViewModel store = this.logStore;
                    long afterId = this.lastLogId;
                    DrawerEventListener next;
                    synchronized (store) {
                        PatchProxyResult queryProxy = PatchProxy.proxy(new Object[]{new Long(afterId)}, store, ImmersiveViewModel.changeQuickRedirect, false, 103572);
                        if (queryProxy.isSupported) {
                            next = (DrawerEventListener) queryProxy.result;
                        } else if (!store.isDatabaseReady()) {
                            next = null;
                        } else {
                            next = null;
                            Cursor cursor = null;
                            try {
                                String[] args = {String.valueOf(afterId)};
                                // Fetches at most one row, the lowest _id above afterId. Columns
                                // are read by position, so the order of ImmersiveViewModel.COLUMNS
                                // must match the indexes below.
                                cursor = store.database.query("queue", ImmersiveViewModel.COLUMNS, "_id > ?", args, null, null, "_id ASC", "1");
                                if (cursor.moveToNext()) {
                                    next = new DrawerEventListener();
                                    next.id = cursor.getLong(0);
                                    next.payload = cursor.getBlob(1);
                                    next.configKey = cursor.getString(2);
                                    cursor.getLong(3);
                                    next.retryCount = cursor.getInt(4);
                                    next.lastAttemptTime = cursor.getLong(5);
                                }
                            } catch (Exception e) {
                                String message = "getLog exception " + e;
                            } finally {
                                // The cursor is closed on both the normal and the exception path.
                                ImmersiveViewModel.closeCursor(cursor);
                            }
                        }
                    }
                    if (next != null) {
                        long previousId = this.lastLogId;
                        long nextId = next.id;
                        // lastLogId only moves forward. A row id not above it still advances it by
                        // one. For example, lastLogId 0 and row 7 give 7, and the next query then
                        // asks for _id > 7.
                        if (previousId < nextId) {
                            this.lastLogId = nextId;
                        } else {
                            this.lastLogId = previousId + 1L;
                        }
                        byte[] payload = next.payload;
                        // Any break out of this block leaves the row's status unchanged, but
                        // sentOne is still set, so the scan moves straight on to the next row.
                        process:
                        {
                            BidPanel.UploadSettings uploadSettings;
                            boolean emptyPayload;
                            boolean success = false;
                            // A null or empty payload is not sent; it is passed to updateStatus
                            // with success true and zero limits.
                            if (payload != null && payload.length > 0) {
                                BidPanel config = this.logConfigs.getConfig(next.configKey);
                                // A row whose configKey has no config is skipped for this scan.
                                if (config == null) {
                                    break process;
                                }
                                BidPanel.Settings settings = config.settings;
                                BidPanel.Callback callback = config.callback;
                                long now = System.currentTimeMillis();
                                uploadSettings = (SenderConfig) settings;
                                long interval = uploadSettings.getRetryInterval();
                                emptyPayload = false;
                                boolean skipUpload = false;
                                // With a callback, a blocked monitor key marks the entry
                                // delivered. Otherwise the sender's backoff fields set a minimum
                                // gap since config.lastUploadTime.
                                if (callback != null) {
                                    SenderCallback senderCallback = (SenderCallback) callback;
                                    PatchProxyResult blockedProxy = PatchProxy.proxy(new Object[0], senderCallback, SenderCallback.changeQuickRedirect, false, 103464);
                                    if (blockedProxy.isSupported ? ((Boolean) blockedProxy.result).booleanValue() : NetworkChecker.isBlocked(senderCallback.monitorKey)) {
                                        // the entry counts as delivered without an upload
                                        success = true;
                                        skipUpload = true;
                                    } else {
                                        PatchProxyResult intervalProxy = PatchProxy.proxy(new Object[0], senderCallback, SenderCallback.changeQuickRedirect, false, 103466);
                                        long minInterval;
                                        if (intervalProxy.isSupported) {
                                            minInterval = (Long) intervalProxy.result;
                                        } else {
                                            MonitorSender sender = senderCallback.sender;
                                            PatchProxyResult senderProxy = PatchProxy.proxy(new Object[]{sender}, null, MonitorSender.changeQuickRedirect, true, 103475);
                                            if (senderProxy.isSupported) {
                                                minInterval = (Long) senderProxy.result;
                                            } else if (!sender.configurable) {
                                                minInterval = 0L;
                                            } else {
                                                // The minimum gap is the largest of timeoutMs,
                                                // lastSendTime and intervalMs. For example, after
                                                // two transport failures lastSendTime is 60000, so a
                                                // config that uploaded 20 seconds ago skips this
                                                // row.
                                                if (sender.timeoutMs > sender.lastSendTime) {
                                                    minInterval = sender.timeoutMs;
                                                } else {
                                                    minInterval = sender.lastSendTime;
                                                }
                                                if (minInterval <= sender.intervalMs) {
                                                    minInterval = sender.intervalMs;
                                                }
                                            }
                                        }
                                        if (minInterval > 0L && now - config.lastUploadTime < minInterval) {
                                            break process;
                                        }
                                        // Stamped before the attempt, so a failed upload also
                                        // starts the gap.
                                        config.lastUploadTime = System.currentTimeMillis();
                                    }
                                }
                                if (!skipUpload) {
                                    // Spacing grows with retries: an interval of 30000 and
                                    // retryCount 3 require 90000 ms since lastAttemptTime.
                                    if (interval > 0L) {
                                        int retries = next.retryCount;
                                        if (retries > 0 && now - next.lastAttemptTime < interval * retries) {
                                            break process;
                                        }
                                    }
                                    String host = config.currentHost;
                                    List<String> urls = uploadSettings.getUrls();
                                    // Without a URL list nothing is sent, even when a fixed URL or
                                    // a pinned host exists.
                                    if (urls == null) {
                                        break process;
                                    }
                                    try {
                                        String fixedUrl = uploadSettings.getFixedUrl();
                                        // A non-empty fixed URL comes first. Next comes a rotating
                                        // URL when no host is pinned, and last the pinned host.
                                        if (!TextUtils.isEmpty(fixedUrl)) {
                                            success = sendLog(config, fixedUrl, next.payload);
                                        } else if (TextUtils.isEmpty(host)) {
                                            // switch to the next host after a failed upload
                                            if (callback != null && ((SenderCallback) callback).sender.retryEnabled) {
                                                this.sendIndex++;
                                            }
                                            String candidate;
                                            // An out-of-range index wraps to the first URL; for
                                            // example, two URLs with sendIndex 2 use index 0. An
                                            // empty list makes get(0) throw, and the catch below
                                            // leaves success false.
                                            if (urls.size() > this.sendIndex && this.sendIndex >= 0) {
                                                candidate = urls.get(this.sendIndex);
                                            } else {
                                                this.sendIndex = 0;
                                                candidate = urls.get(0);
                                            }
                                            success = sendLog(config, candidate, next.payload);
                                            if (success) {
                                                // A URL that succeeds is pinned as currentHost, so
                                                // later rows skip rotation.
                                                config.currentHost = candidate;
                                            }
                                        } else {
                                            success = sendLog(config, host, next.payload);
                                            if (!success) {
                                                // A failure on the pinned host clears it, and the
                                                // next attempt goes back to the URL list.
                                                config.currentHost = "";
                                            }
                                        }
                                    } catch (Throwable e) {
                                        String message = "send log exception: " + e;
                                    }
                                }
                            } else {
                                uploadSettings = null;
                                emptyPayload = true;
                            }
                            // Status is written only while running; if stopped, the row keeps its
                            // state for the next run.
                            if (!isStopped()) {
                                if (emptyPayload) {
                                    this.logStore.updateStatus(next.id, true, 0L, 0);
                                } else if (this.logStore.updateStatus(next.id, success, 604800000L, uploadSettings.getMaxRetryCount())) {
                                    long delay = uploadSettings.getRetryInterval() * (next.retryCount + 1);
                                    if (delay > 0L) {
                                        this.retryDelay = delay;
                                    }
                                    this.retryDelay = Math.min(120000L, this.retryDelay);
                                } else {
                                    this.retryDelay = 120000L;
                                }
                            }
                        }
                        // Set for every row found, whatever the outcome, so the loop keeps
                        // scanning without sleeping.
                        sentOne = true;
                    } else {
                        boolean queueEmpty = false;
                        // The table is counted only when lastLogId is 0, meaning the query started
                        // from the beginning and found no row.
                        if (this.lastLogId == 0L) {
                            ImmersiveViewModel countStore = this.logStore;
                            long count;
                            synchronized (countStore) {
                                PatchProxyResult countProxy = PatchProxy.proxy(new Object[]{null}, countStore, ImmersiveViewModel.changeQuickRedirect, false, 103571);
                                if (countProxy.isSupported) {
                                    count = (Long) countProxy.result;
                                } else if (!countStore.isDatabaseReady()) {
                                    count = 0L;
                                } else {
                                    Cursor cursor = null;
                                    try {
                                        String sql = "select count(*) from queue";
                                        if (!TextUtils.isEmpty(null)) {
                                            sql = "select count(*) from queue null";
                                        }
                                        cursor = countStore.database.rawQuery(sql, null);
                                        if (cursor.moveToNext()) {
                                            count = cursor.getLong(0);
                                        } else {
                                            count = 0L;
                                        }
                                    } catch (Throwable e) {
                                        count = 0L;
                                    }
                                    ImmersiveViewModel.closeCursor(cursor);
                                }
                            }
                            queueEmpty = count == 0L;
                        }
                        // An empty table sets the wait to 0, so the thread sleeps until lock is
                        // notified. Otherwise the scan restarts from -1, and the wait becomes two
                        // minutes if lastLogId was already -1.
                        if (queueEmpty) {
                            this.retryDelay = 0L;
                        } else {
                            if (this.lastLogId == -1L) {
                                this.retryDelay = 120000L;
                            }
                            this.lastLogId = -1L;
                        }
                    }
                }
            }
            // If either step had work the wait is skipped, so pending entries and stored rows are
            // handled back to back.
            boolean hasWork = sentOne || hasPending;
            if (isStopped()) {
                break;
            }
            if (hasWork) {
                continue;
            }
            // An interrupt only ends the current wait; the loop then checks stopped and runs
            // another pass.
            synchronized (this.lock) {
                try {
                    if (this.retryDelay == 0) {
                        this.lock.wait();
                    } else {
                        this.lock.wait(this.retryDelay);
                    }
                } catch (InterruptedException unused2) {
                }
            }
        }
    }
}

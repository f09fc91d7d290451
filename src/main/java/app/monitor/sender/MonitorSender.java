/*
 * Queues monitoring messages for upload by a background LogSender and holds the settings that
 * control how they are sent. The constructor joins an anonymous SenderConfig and a SenderCallback
 * into a BidPriceDelegate, registers it under the app ID, then starts the LogSender. The config
 * reads URLs, retry count and retry interval from SettingHelper for that app ID. send() encodes
 * each message as UTF-8, appends it to the LogSender's pending list and wakes its thread. setHost,
 * setTimeoutSeconds and updateInterval change state only while configurable is true.
 */
package app.monitor.sender;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.meituan.robust.ChangeQuickRedirect;

import app.logsender.DrawerEventListener;
import app.logsender.FallbackUrlBuilder;
import app.logsender.LogSender;
import app.monitor.setting.SettingHelper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorSender implements Sender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int sendCount;

    public volatile long lastSendTime;

    /**
     * 当前退避间隔（毫秒）
     */
    public volatile long intervalMs;

    public volatile long timeoutMs;

    /**
     * 是否允许修改配置
     */
    public boolean configurable = true;

    /**
     * 退避算法当前到达的步骤
     */
    public int backoffStep;

    public boolean retryEnabled;
    public String host;
    public String appId;

    public MonitorSender(Context context, final String appId) {
        this.appId = appId;
        SenderConfig config = new SenderConfig() {
            @Override
            public List<String> getUrls() {
                return SettingHelper.getUrls(appId, "sdk_monitor");
            }

            @Override
            public int getMaxRetryCount() {
                return SettingHelper.getRetryCount(appId);
            }

            @Override
            public String getFixedUrl() {
                List<String> urls;
                if (!TextUtils.isEmpty(host) && (urls = getUrls()) != null && urls.size() > 0) {
                    try {
                        URL url = new URL(urls.get(0));
                        return "https://" + host + url.getPath();
                    } catch (Throwable e) {
                        // 地址无法解析时返回null
                    }

                }
                // Null means there is no fixed URL: no host, no URLs, or a first URL that cannot
                // be parsed.
                return null;
            }

            @Override
            public long getRetryInterval() {
                return SettingHelper.getRetryInterval(appId);
            }
        };

        SenderCallback callback = new SenderCallback(appId, this);

        FallbackUrlBuilder configs = new FallbackUrlBuilder();
        // The delegate is keyed by appId, the same ID that send() attaches to each queued message.
        configs.register(appId, new BidPriceDelegate(config, callback, "sdk_monitor", this));
        // The long-lived LogSender keeps the application context rather than the caller's context.
        cache = new LogSender(context.getApplicationContext(), configs, new LinkedList<>(), new AtomicBoolean(false));
        cache.start();
    }

    /**
     * send() relies on this sender's pendingLogs list and lock monitor, so it must not run before
     * the constructor assigns this field.
     */
    public LogSender cache;

    /**
     * Both static setters take the sender explicitly and do nothing once configurable is false.
     */
    public static void setHost(MonitorSender sender, String host) {
        if (sender.configurable) {
            sender.host = host;
        }
    }

    public static void setTimeoutSeconds(MonitorSender sender, long timeoutSeconds) {
        if (sender.configurable) {
            // Converts seconds to milliseconds, so 30 becomes 30000.
            sender.timeoutMs = timeoutSeconds * 1000L;
            SDKMonitorUtils.b(sender.appId).setRetryInterval(sender.timeoutMs);
        }
    }


    /**
     * 退避算法：按当前步骤更新发送间隔
     */
    public final void updateInterval() {
        if (!configurable) {
            return;
        }
        // The first call sets 5 minutes (300000 ms), the second 15 minutes (900000 ms), and the
        // third and every later call 30 minutes (1800000 ms). backoffStep keeps counting past 3,
        // but the interval no longer grows.
        if (backoffStep == 0) {
            intervalMs = 5 * 60 * 1000;
            backoffStep++;
        } else if (backoffStep == 1) {
            intervalMs = 15 * 60 * 1000;
            backoffStep++;
        } else if (backoffStep == 2) {
            intervalMs = 30 * 60 * 1000;
            backoffStep++;
        } else {
            intervalMs = 30 * 60 * 1000;
            backoffStep++;
        }
        SDKMonitorUtils.b(appId).setRetryInterval(intervalMs);
    }


    @Override
    public boolean send(String message) {
        // The message is queued for the LogSender thread, which stores and uploads it.
        if (TextUtils.isEmpty(message)) {
            // A null or empty message is rejected and nothing is queued.
            return false;
        }
        // The LinkedList is shared with the sender thread, so adding to it is guarded by the
        // list's own monitor.
        synchronized (cache.pendingLogs) {
            cache.pendingLogs.add(new DrawerEventListener(appId, message.getBytes(StandardCharsets.UTF_8)));
        }
        // notifyAll must be called while holding cache.lock, or it throws
        // IllegalMonitorStateException. It wakes the sender thread if it is waiting on that lock.
        synchronized (cache.lock) {
            cache.lock.notifyAll();
        }
        return true;
    }
}

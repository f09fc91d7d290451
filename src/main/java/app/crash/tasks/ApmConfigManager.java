/*
 * Manages a crash-reporting config that is fetched over the network, cached on disk and handed to
 * ConfigStore and ConfigListener. fetchApmConfig first asks isConfigStale, which reads a small
 * record file. A stale record triggers a network fetch, whose "ret" object is stored, broadcast
 * and written to disk along with a fresh record. A fresh record only reloads the cached config
 * file. Each method first asks the patch proxy and, when it reports isSupported, returns the
 * proxy's result instead of running its own body.
 */
package app.crash.tasks;

import android.os.Looper;

import app.util.AppContext2;
import app.crash.core.runtime.ConfigListener;
import app.crash.core.runtime.ConfigStore;
import app.crash.core.runtime.NpthCore;
import app.crash.core.util.DeviceIdWriter;
import app.crash.files.Logger2;
import app.crash.core.util.PathUtil;
import ext.sdk.thanos.common.util.AppHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApmConfigManager {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counter shared with retryFetchTask, which only keeps rescheduling itself while this stays
     * above zero.
     */
    public static int fetchRetryCount;
    /**
     * Cached by getInvalidConfigFile so the path is built once and then reused.
     */
    public static File invalidConfigFile;
    /**
     * Each run lowers the shared counter by one and logs, then reposts itself while the counter is
     * still positive. For example, a count of 3 gives two more posts before the chain stops.
     */
    public static Runnable retryFetchTask = new Runnable() {

        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101915);
            if (!proxy.isSupported) {
                if (!com.meituan.robust.PatchProxy.proxy(new Object[0], null, ApmConfigManager.changeQuickRedirect, true, 101926).isSupported) {
                    int remaining = ApmConfigManager.fetchRetryCount;
                    if (remaining > 0) {
                        ApmConfigManager.fetchRetryCount = remaining - 1;
                        Logger2.log("try fetchApmConfig");
                    }
                }
                // The delay depends on the process: 15 seconds in the main process and 60 seconds
                // in any other.
                if (ApmConfigManager.fetchRetryCount > 0) {
                    if (AppHelper.isMainProcess(AppContext2.context)) {
                        NpthCore.getInstance().postDelayed(ApmConfigManager.retryFetchTask, 15000);
                    } else {
                        NpthCore.getInstance().postDelayed(ApmConfigManager.retryFetchTask, 60000);
                    }
                }
            }
        }
    };

    // The record holds a state and a timestamp; it is stale when missing, still "init", or older than the interval
    public static boolean isConfigStale(boolean useDefaultInterval) {
        // A true flag is passed to the proxy as byte 1 and a false flag as byte 0.
        com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[]{new Byte(useDefaultInterval ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 101923);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        File file = getInvalidConfigFile();
        try {
            JSONArray entries = DeviceIdWriter.readJsonArray(file.getAbsolutePath());
            // A missing file, an unreadable file or fewer than two entries counts as stale, so the
            // next call fetches.
            if (entries == null || entries.length() < 2) {
                return true;
            }
            String state = entries.optString(0);
            // Long.decode also accepts hex and octal forms. A timestamp that does not parse falls
            // through to the catch below and yields stale.
            long timestamp = Long.decode(entries.optString(1));
            if (state.equals("init")) {
                return true;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The 10-minute default applies when the caller asks for it or when the third entry is
            // missing or unparseable.
            long interval = 600000;
            if (!useDefaultInterval) {
                try {
                    interval = Long.decode(entries.optString(2));
                } catch (Throwable unused) {
                }
            }
            // With timestamp 1,000,000, a current time of 1,700,000 and the default interval,
            // 700,000 >= 600,000, so the record is stale. With the stored 21,600,000 interval it
            // would still be fresh.
            return currentTimeMillis - timestamp >= interval;
        } catch (Throwable unused2) {
            // Any other read or parse failure also reports stale, which favours refetching over
            // keeping a bad record.
            return true;
        }
    }

    public static File getInvalidConfigFile() {
        com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 101921);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        if (invalidConfigFile == null) {
            invalidConfigFile = new File(PathUtil.getRootDir(AppContext2.context), "npthanos/configCrash/configInvalid");
        }
        return invalidConfigFile;
    }

    public static void loadConfigFile() {
        com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 101922);
        if (!proxy.isSupported) {
            // A config already held in memory is never replaced from disk.
            if (!ConfigStore.hasConfig()) {
                File file = new File(PathUtil.getRootDir(AppContext2.context), "npthanos/configCrash/configFile");
                if (file.exists()) {
                    try {
                        // The whole cached file is parsed as one JSON object and listeners are
                        // told of it at once.
                        ConfigStore.setConfig(new JSONObject(DeviceIdWriter.readFile(file)));
                        ConfigListener.onConfigUpdated(ConfigStore.config);
                    } catch (Throwable unused) {
                        // A corrupt cache clears the stored config and notifies listeners with
                        // null rather than leaving an old value.
                        ConfigStore.setConfig(null);
                        ConfigListener.onConfigUpdated(null);
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
            return;
        }
    }

    public static void fetchApmConfig(boolean useDefaultInterval) {
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{new Byte(useDefaultInterval ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 101925).isSupported) {
            return;
        }
        if (isConfigStale(useDefaultInterval)) {
            // The latch lets a main-thread caller wait briefly for the background fetch without
            // blocking indefinitely.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            Runnable fetchTask = new Runnable() {

                public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101914);
                    if (!proxy.isSupported) {
                        byte[] response;
                        // Two more proxy checks can each supply the response bytes and skip the
                        // network request.
                        com.meituan.robust.PatchProxyResult requestProxy = com.meituan.robust.PatchProxy.proxy(new Object[0], null, ApmConfigManager.changeQuickRedirect, true, 101924);
                        if (requestProxy.isSupported) {
                            response = (byte[]) requestProxy.result;
                        } else {
                            com.meituan.robust.PatchProxyResult fetchProxy = com.meituan.robust.PatchProxy.proxy(new Object[0], null, ApmConfigManager.changeQuickRedirect, true, 101919);
                            if (fetchProxy.isSupported) {
                                response = (byte[]) fetchProxy.result;
                            } else {
                                response = null;
                                try {
                                    Logger2.logTagged("npth", "featch apm net");
                                    String url = AppContext2.config.configUrl;
                                    // The query parameters are built from alternating key and
                                    // value strings.
                                    Map<String, String> params = AppContext2.params.buildParams("aid", "YOUR_APP_ID", "crash", "1", "os", "Android",
                                            "update_version_code", "000000", "channel", "unknown", "app_version", "0.0.0");
                                    com.meituan.robust.PatchProxyResult netProxy = com.meituan.robust.PatchProxy.proxy(new Object[]{url, params}, null,
                                            NetClient.changeQuickRedirect, true, 101864);
                                    if (netProxy.isSupported) {
                                        response = (byte[]) netProxy.result;
                                    } else {
                                        // The request is a GET that sends a JSON content type and
                                        // a gzip encoding, and only the response body bytes are
                                        // kept.
                                        response = NetClient.request(NetClient.buildUrl(url, params), null, "application/json; charset=utf-8", "gzip", "GET",
                                                false, false).bytes;
                                    }
                                } catch (Throwable unused) {
                                }
                            }
                        }
                        if (response != null && response.length > 0) {
                            JSONObject config = null;
                            try {
                                // The bytes are decoded with the platform default charset. Only
                                // the "ret" object is kept, and a body that fails to parse is ignored.
                                config = new JSONObject(new String(response)).optJSONObject("ret");
                            } catch (Throwable unused) {
                                countDownLatch.countDown();
                                return;
                            }
                            // The in-memory config is set and broadcast before the disk writes, so
                            // listeners see it even if persisting fails.
                            ConfigStore.setConfig(config);
                            ConfigListener.onConfigUpdated(config);
                            if (!com.meituan.robust.PatchProxy.proxy(new Object[]{new Byte((byte) 1), config}, null, ApmConfigManager.changeQuickRedirect,
                                    true, 101916).isSupported && !com.meituan.robust.PatchProxy.proxy(new Object[]{new Byte((byte) 1), config},
                                    null, ApmConfigManager.changeQuickRedirect, true, 101917).isSupported) {
                                // Persist the fetched config and record when it was fetched
                                long currentTimeMillis = System.currentTimeMillis();
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // The fetched config overwrites the cached file that
                                    // loadConfigFile reads on later runs.
                                    DeviceIdWriter.writeJson(new File(PathUtil.getRootDir(AppContext2.context), "npthanos/configCrash/configFile"), config,
                                            false);
                                } catch (IOException unused) {
                                }
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // The record is written as state, fetch time and interval.
                                    // 21600000 ms is 6 hours, and isConfigStale reads all
                                    // three entries.
                                    DeviceIdWriter.writeString(ApmConfigManager.getInvalidConfigFile(), "crash\n" + currentTimeMillis + "\n21600000", false);
                                } catch (IOException unused) {
                                }
                            }
                            countDownLatch.countDown();
                        }
                    }
                }
            };
            // Network work is not done on the main thread, so there it runs on a new thread while
            // this thread waits.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    new Thread(fetchTask).start();
                } catch (Throwable unused) {
                }
                try {
                    // The wait is capped at 3 seconds. After a timeout the caller goes on, and the
                    // thread may still set the config later.
                    countDownLatch.await(3000, TimeUnit.MILLISECONDS);
                } catch (Throwable unused2) {
                }
            } else {
                // Off the main thread the fetch runs synchronously on the caller's thread.
                fetchTask.run();
            }
        } else {
            // A fresh record means the on-disk config is current, so it is only loaded.
            loadConfigFile();
        }
    }
}

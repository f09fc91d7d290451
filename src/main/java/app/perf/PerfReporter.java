/*
 * Forwards key-value performance data to the IPerfToolsService found through ServiceLocator, using
 * a lazily created shared instance whose addData calls can be chained. Each addData checks
 * isEnabled and drops the pair when that returns false or the key is empty; as written, isEnabled
 * returns false unless a hot patch overrides it.
 */
package app.perf;

import android.text.TextUtils;

import com.bytedance.android.live.performance.api.IPerfToolsService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.LocalTestUtils;
import app.core.ServiceLocator;

public class PerfReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static PerfReporter instance;
    /**
     * Resolved once when the class loads and shared by every call to addData.
     */
    public static final IPerfToolsService perfService = ServiceLocator.getService(IPerfToolsService.class);

    public static boolean isEnabled() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11516);
        if (patch.isSupported) {
            return (Boolean) patch.result;
        }
        // The local test check runs, but reporting stays disabled either way.
        LocalTestUtils.isLocalTest2();
        return false;
    }

    public static PerfReporter getInstance() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11515);
        if (patch.isSupported) {
            return (PerfReporter) patch.result;
        }
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed it from each creating one.
        if (instance == null) {
            synchronized (PerfReporter.class) {
                if (instance == null) {
                    instance = new PerfReporter();
                }
            }
        }
        return instance;
    }

    public PerfReporter addData(String key, String value) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 11518);
        if (patch.isSupported) {
            return (PerfReporter) patch.result;
        }
        if (!isEnabled()) {
            return this;
        }
        // Null or empty keys are dropped, still returning this so call chains continue.
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        perfService.setData(key, value);
        return this;
    }
}

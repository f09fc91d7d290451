/*
 * Keeps common request parameters in one static map shared by all instances: putCommonParams
 * merges entries in, and getCommonParams returns a read-only view unless the patch proxy supplies
 * a result.
 */
package app.common.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.live.sdk.core.feed.params.CommonParamsRegistry;

public class DefaultCommonParams implements CommonParamsProvider, CommonParamsRegistry.Provider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The host's common parameters, kept across instances (each put goes to a new instance). */
    public static final Map<String, String> commonParams = new ConcurrentHashMap<>();

    @Override
    public Map<String, String> getCommonParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93767);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // The unmodifiable wrapper is a live view, so later puts show through it while callers
        // cannot write to it.
        return Collections.unmodifiableMap(commonParams);
    }

    @Override
    public long getUid() {
        return 0L;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void putCommonParams(Map<String, String> params) {
        if (params != null) {
            // Existing keys are overwritten, and ConcurrentHashMap throws on any null key or
            // value.
            commonParams.putAll(params);
        }
    }
}

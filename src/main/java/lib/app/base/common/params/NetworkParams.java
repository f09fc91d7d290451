package lib.app.base.common.params;

import java.util.Map;

import app.common.CommonParamsProvider;

/**
 * The network's common request parameters (device, OS, and with full the extra ones), as the
 * monitor's reporter hands them on.
 */
public final class NetworkParams {
    private NetworkParams() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void addCommonParams(Map<String, String> params, boolean full) {
        // CommonParamsProvider puts String values only.
        CommonParamsProvider.fill((Map) params, full);
    }
}

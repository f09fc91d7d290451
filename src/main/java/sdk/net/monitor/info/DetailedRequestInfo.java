package sdk.net.monitor.info;

import org.json.JSONObject;

import sdk.net.base.frameworks.network.common.BaseRequestInfo;

/**
 * Request monitoring info that also keeps the response's headers.
 */
public class DetailedRequestInfo extends BaseRequestInfo {
    public JSONObject responseHeaders;
}

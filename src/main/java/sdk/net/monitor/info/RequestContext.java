package sdk.net.monitor.info;

import sdk.net.base.frameworks.network.common.BaseRequestInfo;

/**
 * The monitoring context a response carries: its request info, the remote address and whether it
 * is reported.
 */
public class RequestContext {
    public BaseRequestInfo requestInfo;
    public String remoteIp;
    public boolean reportFlag;
}

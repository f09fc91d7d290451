package sdk.net.base.frameworks.network.common;

/**
 * What is recorded of one request for monitoring: its status code and the address it reached.
 */
public class BaseRequestInfo {
    public int statusCode;
    public String remoteIp;
}

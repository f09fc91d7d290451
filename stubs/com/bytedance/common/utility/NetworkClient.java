// Replaces the maker's pluggable HTTP client (com.bytedance.common.utility.NetworkClient): the
// abstract client that the app implements and installs as the process-wide default.
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public abstract class NetworkClient {
    private static volatile NetworkClient defaultClient;

    /** Per-request options a caller may hand to the client. */
    public static class ReqContext {
        public int timeout;
        public boolean addCommonParams = true;
    }

    public static void setDefault(NetworkClient client) {
        defaultClient = client;
    }

    public static NetworkClient getDefault() {
        return defaultClient;
    }

    public abstract String get(String url, Map<String, String> headers, ReqContext ctx) throws CommonHttpException;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers,
            ReqContext ctx) throws CommonHttpException;

    public abstract String post(String url, byte[] data, Map<String, String> headers, ReqContext ctx)
            throws CommonHttpException;

    public abstract byte[] postDataStream(String url, byte[] data, Map<String, String> headers, ReqContext ctx)
            throws CommonHttpException;

    public String get(String url) throws CommonHttpException {
        return get(url, null, null);
    }
}

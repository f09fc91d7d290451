// Replaces the performance monitor's HTTP service interface (com.bytedance.services.apm.api.IHttpService):
// the client that the monitor sends its reports through, given by the host app.
package com.bytedance.services.apm.api;

import java.util.Map;

public interface IHttpService {
    /** GETs url with the headers; answers the response body. */
    byte[] doGet(String url, Map<String, String> headers) throws Exception;

    /** POSTs data to url with the headers; answers the response body. */
    byte[] doPost(String url, byte[] data, Map<String, String> headers) throws Exception;
}

/*
 * Implements the passport request factory over a network API looked up per host. Each builder
 * splits the URL into host, path and query parameters with UrlParser and turns the KeyValue list
 * into request headers. It then issues a GET, a form POST or a multipart POST through the
 * INetworkApi from InterceptorManager. The resulting NetworkResponse goes to convertResponse,
 * which packs the header message and code, the response headers and the body string into a Group2.
 * A null response, from an empty URL or from no API for the host, yields null.
 */
package com.ss.android.account.adapter;

import android.content.Context;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ttnet.INetworkApi;

import app.core2.Group2;
import app.core2.KeyValue;
import app.account.passport.ApiRequestFactory;
import lib.core.common.network.http.util.DownloadParams;
import app.live.netlib.core.http.util.url.UrlParser;
import app.network.NetworkResponse;
import lib.core.net.body.FileBody;
import lib.core.net.body.StringBody;
import app.common.params.NameValuePair;
import app.net.intercept.InterceptorManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NetworkAdapter implements ApiRequestFactory {
    @Override
    public int getErrorCode(Context context, Throwable error) {
        // Returns 0 for every context and error; neither argument is inspected.
        return 0;
    }

    @Override
    public Group2 buildLoginRequest(int command, String url, List<KeyValue> list) {
        NetworkResponse<String> response = null;
        // With an empty URL no request is made, so response stays null and the method returns
        // null.
        if (!StringUtils.isEmpty(url)) {
            LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
            // parse fills queryParams from the URL and returns a pair whose first part is used as
            // the host and whose second part is used as the path.
            Pair<String, String> pair = UrlParser.parse(url, queryParams);
            String host = pair.first;
            String pathPath = pair.second;
            // The API is looked up by host; if none comes back, the request is skipped and the
            // result is null.
            INetworkApi api = InterceptorManager.getApi(host, INetworkApi.class);
            LinkedList<NameValuePair> headers = new LinkedList<>();
            // Null entries are dropped, and each remaining KeyValue becomes one header with the
            // same key and value.
            if (list != null && !list.isEmpty()) {
                for (KeyValue kv : list) {
                    if (kv != null) {
                        headers.add(new NameValuePair(kv.key, kv.value));
                    }
                }
            }
            if (api != null) {
                response = api.doGet(true, command, pathPath, queryParams, headers, null).l();
            }
        }
        return convertResponse(response);
    }

    @Override
    public Group2 buildRequestWithParams(int command, String url, Map<String, String> params, List<KeyValue> keyValues) {
        NetworkResponse<String> response = null;
        if (!StringUtils.isEmpty(url)) {
            LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
            Pair<String, String> pair = UrlParser.parse(url, queryParams);
            String host = pair.first;
            String pathPath = pair.second;
            INetworkApi api = InterceptorManager.getApi(host, INetworkApi.class);
            LinkedList<NameValuePair> headers = new LinkedList<>();
            if (keyValues != null && keyValues.size() != 0) {
                for (KeyValue keyValue : keyValues) {
                    if (keyValue != null) {
                        headers.add(new NameValuePair(keyValue.key, keyValue.value));
                    }
                }
            }
            // The caller's params are copied into a fresh LinkedHashMap, so adding common
            // parameters leaves the caller's map untouched and insertion order is kept.
            HashMap bodyParams = new LinkedHashMap();
            if (params != null && !params.isEmpty()) {
                bodyParams.putAll(params);
            }
            // Common parameters go into the POST body, not into the URL query.
            DownloadParams.addCommonParams(bodyParams, true);
            if (api != null) {
                response = api.doPost(command, pathPath, queryParams, bodyParams, headers, null).l();
            }
        }
        return convertResponse(response);
    }

    @Override
    public Group2 buildSignedRequest(int command, String url, Map<String, String> params, String fileKey, String filePath, List<KeyValue> list) {
        // Unlike the other two builders, an empty URL returns null here before any body part is
        // built.
        if (StringUtils.isEmpty(url)) return null;

        HashMap bodyParams = new LinkedHashMap();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each string parameter becomes a StringBody part, and the file at filePath is
                // added next under fileKey as a FileBody.
                bodyParams.put(entry.getKey(), new StringBody(entry.getValue()));
            }
        }
        bodyParams.put(fileKey, new FileBody(null, new File(filePath)));

        NetworkResponse<String> response = null;

        if (!StringUtils.isEmpty(url)) {
            LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();

            Pair<String, String> pair = UrlParser.parse(url, queryParams);

            String host = pair.first;
            String pathPath = pair.second;

            INetworkApi api = InterceptorManager.getApi(host, INetworkApi.class);

            LinkedList<NameValuePair> headers = new LinkedList<>();
            if (list != null && list.size() > 0) {
                for (KeyValue kv : list) {
                    headers.add(new NameValuePair(kv.key, kv.value));
                }
            }

            // Common parameters are collected into a plain string map first, then each is wrapped
            // as a StringBody part. A new key lands after the file part; a key already present
            // keeps its earlier place in the LinkedHashMap.
            LinkedHashMap<String, String> addParams = new LinkedHashMap<>();
            DownloadParams.addCommonParams(addParams, true);

            if (!addParams.isEmpty()) {
                for (Map.Entry<String, String> entry : addParams.entrySet()) {
                    if (entry != null) {
                        bodyParams.put(entry.getKey(), new StringBody(entry.getValue()));
                    }
                }
            }

            if (api != null) {
                response = api.postMultiPart(command, pathPath, queryParams, bodyParams, headers).l();
            }
        }

        return convertResponse(response);
    }

    public final Group2 convertResponse(NetworkResponse<String> response) {
        if (response != null) {
            // These are the defaults when the response has no header: code -1 and an empty
            // message.
            int code = -1;
            String msg = "";

            if (response.header != null) {
                msg = response.header.message;
                code = response.header.code;
            }

            // Each non-null response header is copied into a KeyValue, in the order the response
            // lists them.
            ArrayList<KeyValue> values = new ArrayList<>();

            List<NameValuePair> headers = response.headers();
            if (headers != null && headers.size() > 0) {
                for (NameValuePair valuePair : headers) {
                    if (valuePair != null) {
                        values.add(new KeyValue(valuePair.name, valuePair.value));
                    }
                }
            }
            return new Group2(msg, code, values, response.data);
        }
        // Null in gives null out, so callers see null both for an empty URL and for a missing API.
        return null;
    }
}

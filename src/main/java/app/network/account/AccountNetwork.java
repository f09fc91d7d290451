/*
 * Implements ApiRequestFactory on top of INetworkApi with three request types: a GET, a form POST
 * that adds common params, and a multipart POST that carries one file part. Each request uses
 * UrlParser to split the URL into a host, a relative path and a query map, builds an INetworkApi
 * for that host with createApi, converts the KeyValue headers with toRequestParams, and runs the
 * call in place with execute(). toResponse then wraps the NetworkResponse in a Group2. An empty
 * URL or a null api produces a null Group2 and no request.
 */
package app.network.account;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ttnet.INetworkApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melveren.org.chromium.base.Logger;

import app.account.passport.ApiRequestFactory;
import app.core2.Group2;
import app.core2.KeyValue;
import app.download.task.ParamsHelper;
import app.net.retrofit.ClientFactory;
import app.live.netlib.core.http.util.url.UrlParser;
import app.net.http.NetworkResponse;
import app.net.http.client.NameValuePair;
import app.net.http.client.ResponseHeader;
import app.net.http.mime.FileBody;
import app.net.http.mime.StringBody;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** 账号 SDK 的网络实现
 * <p>
 * 通过 INetworkApi 发送 GET、POST 和 multipart 请求
 */
public class AccountNetwork implements ApiRequestFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AccountNetwork() {
    }

    @Override
    public Group2 buildLoginRequest(int timeout, String url, List<KeyValue> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), url, headers}, this, changeQuickRedirect, false, 135442);
        if (proxy.isSupported) {
            return (Group2) proxy.result;
        }
        NetworkResponse<String> response;
        // The first PatchProxy check replaces the whole method. This second check, under its own
        // id, can supply only the NetworkResponse, which still goes through toResponse.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), url, headers}, this, changeQuickRedirect, false, 135450);
        if (proxy2.isSupported) {
            response = (NetworkResponse) proxy2.result;
        } else if (!StringUtils.isEmpty(url)) {
            Map<String, String> queryMap = new LinkedHashMap<>();
            // parseUrl receives the empty queryMap to fill and returns the host as first and the
            // relative path as second. Both are passed on to the request.
            Pair<String, String> hostRelative = UrlParser.parseUrl(url, queryMap);
            String host = hostRelative.first;
            String path = hostRelative.second;
            INetworkApi api = createApi(host);
            if (api != null) {
                response = api.doGet(true, timeout, path, queryMap, toRequestParams(headers), null).execute();
            } else {
                response = null;
            }
        } else {
            // A null response becomes a null Group2 in toResponse, so callers must handle null for
            // an empty URL.
            response = null;
        }
        return toResponse(response);
    }

    @Override
    public Group2 buildRequestWithParams(int timeout, String url, Map<String, String> params, List<KeyValue> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), url, params, headers}, this, changeQuickRedirect, false, 135446);
        if (proxy.isSupported) {
            return (Group2) proxy.result;
        }
        NetworkResponse<String> response;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), url, params, headers}, this, changeQuickRedirect, false, 135445);
        if (proxy2.isSupported) {
            response = (NetworkResponse) proxy2.result;
        } else if (!StringUtils.isEmpty(url)) {
            Map<String, String> queryMap = new LinkedHashMap<>();
            Pair<String, String> hostRelative = UrlParser.parseUrl(url, queryMap);
            String host = hostRelative.first;
            String path = hostRelative.second;
            INetworkApi api = createApi(host);
            // The copy into a fresh map keeps addCommonParams from changing the caller's map, and
            // the caller's entries come first in iteration order.
            Map<String, String> paramMap = new LinkedHashMap<>();
            if (params != null && !params.isEmpty()) {
                paramMap.putAll(params);
            }
            ParamsHelper.addCommonParams(paramMap, true);
            if (api != null) {
                response = api.doPost(timeout, path, queryMap, paramMap, toRequestParams(headers), null).execute();
            } else {
                response = null;
            }
        } else {
            response = null;
        }
        return toResponse(response);
    }

    @Override
    public int getErrorCode(Context ctx, Throwable e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx, e}, this, changeQuickRedirect, false, 135449);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Logger.i("AccountSdkNetwork", Log.getStackTraceString(e));
        // Unless a patch answers, every error maps to code 0 after its stack trace is logged.
        return 0;
    }

    @Override
    public Group2 buildSignedRequest(int timeout, String url, Map<String, String> params, String partName, String partLocation, List<KeyValue> headers) {
        // Any Throwable raised below is rethrown unchanged through rethrow, so checked exceptions
        // reach the caller without this method declaring them.
        try {
            NetworkResponse<String> response;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), url, params, partName, partLocation, headers}, this, changeQuickRedirect, false, 135447);
            if (proxy.isSupported) {
                return (Group2) proxy.result;
            } else if (StringUtils.isEmpty(url)) {
                return null;
            } else {
                // The raw map mixes StringBody and FileBody values, and each caller param becomes
                // one text part.
                Map partMap = new LinkedHashMap<>();
                if (params != null && !params.isEmpty()) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        partMap.put(entry.getKey(), new StringBody(entry.getValue()));
                    }
                }
                // The file part goes in after the params, so a param whose key equals partName is
                // replaced by the file while keeping its position.
                partMap.put(partName, new FileBody(null, new File(partLocation)));
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{Integer.valueOf(timeout), url, partMap, headers}, this, changeQuickRedirect, false, 135448);
                if (proxy2.isSupported) {
                    response = (NetworkResponse) proxy2.result;
                } else if (!StringUtils.isEmpty(url)) {
                    Map<String, String> queryMap = new LinkedHashMap<>();
                    Pair<String, String> hostRelative = UrlParser.parseUrl(url, queryMap);
                    String host = hostRelative.first;
                    String path = hostRelative.second;
                    INetworkApi api = createApi(host);
                    Map<String, String> paramMap = new LinkedHashMap<>();
                    // Common params are gathered on their own and then added as text parts after
                    // the file part. A common key that matches an existing part replaces that
                    // part's value in place.
                    ParamsHelper.addCommonParams(paramMap, true);
                    if (!paramMap.isEmpty()) {
                        for (Map.Entry<String, String> entry2 : paramMap.entrySet()) {
                            if (entry2 != null) {
                                partMap.put(entry2.getKey(), new StringBody(entry2.getValue()));
                            }
                        }
                    }
                    if (api != null) {
                        response = api.postMultiPart(timeout, path, queryMap, partMap, toRequestParams(headers)).execute();
                    } else {
                        response = null;
                    }
                } else {
                    response = null;
                }
                return toResponse(response);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final Group2 toResponse(NetworkResponse<String> response) {
        int statusCode;
        String errorMessage;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 135451);
        if (proxy.isSupported) {
            return (Group2) proxy.result;
        } else if (response == null) {
            return null;
        } else {
            // Without an errorHeader the Group2 carries an empty message and status -1, for
            // example Group2("", -1, headers, body).
            ResponseHeader errHeader = response.errorHeader;
            if (errHeader != null) {
                errorMessage = errHeader.message;
                statusCode = errHeader.code;
            } else {
                errorMessage = "";
                statusCode = -1;
            }
            List<KeyValue> headers = new ArrayList<>();
            // Response headers are copied in order as KeyValue entries, and null entries are
            // skipped.
            List<NameValuePair> headerList = response.getHeaders();
            if (headerList != null && headerList.size() > 0) {
                for (NameValuePair v : headerList) {
                    if (v != null) {
                        headers.add(new KeyValue(v.name, v.value));
                    }
                }
            }
            return new Group2(errorMessage, statusCode, headers, response.body);
        }
    }

    public final INetworkApi createApi(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 135444);
        if (proxy.isSupported) {
            return (INetworkApi) proxy.result;
        } else {
            // A new client is built for the host on every call, so nothing is reused between
            // requests.
            return ClientFactory.createBuilder(host).build().create(INetworkApi.class);
        }
    }

    public final List<NameValuePair> toRequestParams(List<KeyValue> headers) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 135443);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<NameValuePair> params = new LinkedList<>();
        // A null or empty list gives an empty LinkedList, never null. Null entries are dropped and
        // the order is kept.
        if (!(headers == null || headers.isEmpty())) {
            for (KeyValue m : headers) {
                if (m != null) {
                    params.add(new NameValuePair(m.key, m.value));
                }
            }
        }
        return params;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the compiler asks for no throws
        // clause. The RuntimeException return type lets callers write throw rethrow(th), which
        // tells the compiler that the branch ends there.
        throw (T) thrown;
    }
}

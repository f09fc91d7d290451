/*
 * Adapts NetworkClient to the app's HTTP helpers. GET and form POST go through NetworkUtils with
 * the same 204800 argument, and the byte POST goes through the located PostService. postDataStream
 * drives an HttpURLConnection itself. Each method first lets the patch proxy supply a result and
 * runs its own code only when no patch is registered. The helper-backed methods turn HttpException
 * into CommonHttpException with its status code, and any other exception into code 0.
 */
package app.network2;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.io.IOUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.core2.network.http.error.HttpException;
import app.live.base.model.NameValuePair;
import app.core2.network.post.PostService;
import app.core2.network.post.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class DefaultNetworkClient extends NetworkClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String get(String url, Map<String, String> headers, ReqContext ctx) throws CommonHttpException {
        // headers is not forwarded; the request is built from the URL alone, and a null URL
        // returns null without touching the network.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, (Object) null, ctx}, this, changeQuickRedirect, false, 124529);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (url == null) {
            return null;
        }
        try {
            return NetworkUtils.executeGet(204800, url);
        } catch (HttpException e) {
            throw new CommonHttpException(e.getStatusCode(), e.getMessage());
        } catch (Exception e2) {
            throw new CommonHttpException(0, e2.getMessage());
        }
    }

    @Override
    public String post(String url, List<Pair<String, String>> params, Map<String, String> headers, ReqContext ctx) throws CommonHttpException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, params, (Object) null, ctx}, this, changeQuickRedirect, false, 124530);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (url == null) {
            return null;
        }
        // Copies each Pair into a NameValuePair in list order for executePost. params must be
        // non-null, and this copy runs outside the try, so its exceptions are not mapped to
        // CommonHttpException.
        ArrayList<NameValuePair> arrayList = new ArrayList<>(params.size());
        for (Pair<String, String> pair : params) {
            arrayList.add(new NameValuePair(pair.first, pair.second));
        }
        try {
            return NetworkUtils.executePost(204800, url, arrayList);
        } catch (HttpException e) {
            throw new CommonHttpException(e.getStatusCode(), e.getMessage());
        } catch (Exception e2) {
            throw new CommonHttpException(0, e2.getMessage());
        }
    }

    @Override
    public byte[] postDataStream(String url, byte[] data, Map<String, String> headers, ReqContext ctx) {
        int read;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, data, headers, null}, this, changeQuickRedirect, false, 124532);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // response stays null unless a 200 reply is read to the end, so any other status or any
        // failure returns null.
        byte[] response = null;
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            // A null headers map throws inside the try and ends with a null result. Entries with
            // an empty key or value are skipped rather than sent.
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Set after the caller's headers, so it replaces any Accept-Encoding they supplied;
            // the gzip check below relies on this request.
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            // Null or empty data sends no body: the output stream is opened only when there is at
            // least one byte.
            if (data != null) {
                if (data.length <= 0) {
                    dataOutputStream = null;
                } else {
                    dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    dataOutputStream.write(data);
                    dataOutputStream.flush();
                    dataOutputStream.close();
                }
            }
            // getResponseCode completes the request. Only exactly 200 is read, so a 201 or 204
            // reply also returns null.
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream responseStream = httpURLConnection.getInputStream();
                // A gzip-encoded reply is unwrapped, so the caller always receives decoded bytes.
                if ("gzip".equalsIgnoreCase(httpURLConnection.getContentEncoding())) {
                    responseStream = new GZIPInputStream(responseStream);
                }
                inputStream = responseStream;
                ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];
                // Reads in 1024-byte chunks until read returns -1. A 3000-byte body takes reads of
                // 1024, 1024 and 952 bytes.
                while (true) {
                    int bytesRead = responseStream.read(chunk);
                    read = bytesRead;
                    if (bytesRead == -1) {
                        break;
                    }
                    responseBuffer.write(chunk, 0, read);
                }
                response = responseBuffer.toByteArray();
                // Kept so the shared close step below also releases the buffer.
                byteArrayOutputStream = responseBuffer;
            }
        } catch (Throwable ignored) {
            // Any failure ends the request; the streams are closed below and null is returned.
        }
        // These closes sit after the try, so they run on both the success path and the failure
        // path.
        IOUtils.close(dataOutputStream);
        IOUtils.close(inputStream);
        IOUtils.close(byteArrayOutputStream);
        return response;
    }

    @Override
    public String post(String url, byte[] data, Map<String, String> headers, ReqContext ctx) throws CommonHttpException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, data, headers, ctx}, this, changeQuickRedirect, false, 124531);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The filtered URL, not the raw one, is both the null check and the address posted to.
        String filterUrl = NetworkUtils.filterUrl(url);
        if (filterUrl == null) {
            return null;
        }
        try {
            // Without a registered PostService the call returns null instead of throwing.
            // Content-Encoding and Content-Type are looked up by exact key, so a null headers map
            // ends as CommonHttpException with code 0.
            PostService postService = ServiceLocator.get();
            if (postService != null) {
                return postService.doPost(0, 204800, filterUrl, data, headers.get("Content-Encoding"), headers.get("Content-Type"));
            }
            return null;
        } catch (HttpException e) {
            throw new CommonHttpException(e.getStatusCode(), e.getMessage());
        } catch (Exception e2) {
            throw new CommonHttpException(0, e2.getMessage());
        }
    }
}

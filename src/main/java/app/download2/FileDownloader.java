/*
 * Adapts the app's network service to a ConnectionFactory. openConnection copies the request
 * headers, adds Accept-Encoding identity, runs the download call and waits for its response, then
 * wraps that response in a StreamResponse. The body is held in memory and exposed as a
 * ByteArrayInputStream, and header lookups search a list rebuilt from the response headers. The
 * last call and its response live in instance fields that the returned object's cancel reads, so a
 * later openConnection on the same instance changes what an earlier response's cancel acts on.
 */
package app.download2;

import android.text.TextUtils;

import com.bytedance.android.live.network.api.INetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.bytedance.android.livehostapi.foundation.depend.HostCall;
import app.live.room.config.StreamResponse;
import g.a.f0.e0.g_2;
import g.a.f0.b0.d;
import app.live.base.model.NameValuePair;
import app.download.model.HttpHeader;
import app.core.ServiceLocator;
import net.alletec.ConnectionFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileDownloader implements ConnectionFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The anonymous objects below read this field on each call rather than keeping their own
     * reference.
     */
    public StreamResponse response;
    public HostCall<StreamResponse> apiResponse;

    /**
     * Returns null when the call yields no response; otherwise the wrapper's status and headers
     * come from the response captured here.
     */
    @Override
    public net.alletec.StreamResponse openConnection(int method, String url, List<HttpHeader> header) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(method), url, header}, this, changeQuickRedirect, false, 65961);
        if (proxy.isSupported) {
            return (net.alletec.StreamResponse) proxy.result;
        }
        List<NameValuePair> h = new ArrayList<>();
        if (header != null) {
            for (HttpHeader a : header) {
                h.add(new NameValuePair(a.getName(), a.getValue()));
            }
        }
        // Appended after the caller's headers, so an Accept-Encoding set by the caller stays in
        // the list alongside this entry.
        h.add(new NameValuePair("Accept-Encoding", "identity"));
        apiResponse = ServiceLocator.getService(INetworkService.class).downloadFile(false, method, url, h, null);
        response = apiResponse.execute();
        if (response == null) {
            return null;
        }
        // Response headers are copied into a new list; when they are null the list stays empty and
        // every getHeader lookup returns null.
        List<g.a.f0.b0.b> headers = new ArrayList<>();
        if (response.headers != null) {
            for (NameValuePair nameValuePair : response.headers) {
                headers.add(new g.a.f0.b0.b(nameValuePair.getName(), nameValuePair.getValue()));
            }
        }
        // Only getHeaders and getStatus of this object are used below, for header lookup and the
        // response code.
        final d res = new d(
                url, response.statusCode, response.filePath, headers, new g_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String a() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65952);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return response.contentType;
            }

            @Override
            public InputStream e() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65950);
                if (proxy.isSupported) {
                    return (InputStream) proxy.result;
                }
                return new ByteArrayInputStream(response.body);
            }

            @Override
            public long length() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65951);
                if (proxy.isSupported) {
                    return ((Long) proxy.result).longValue();
                }
                return response.body.length;
            }
        });
        // e() is called immediately, so the stream wraps response.body as it is now, and that one
        // stream instance is what getStream returns.
        final InputStream stream = new g_2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String a() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65955);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return response.contentType;
            }

            @Override
            public InputStream e() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65953);
                if (proxy.isSupported) {
                    return (InputStream) proxy.result;
                }
                return new ByteArrayInputStream(response.body);
            }

            @Override
            public long length() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65954);
                if (proxy.isSupported) {
                    return ((Long) proxy.result).longValue();
                }
                return response.body.length;
            }
        }.e();

        return new net.alletec.StreamResponse() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public InputStream getStream() {
                // Each call returns the same stream, so a second reader continues where the first
                // stopped.
                return stream;
            }

            @Override
            public String getHeader(String name) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 65956);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // Lookup is delegated to the header list built in openConnection.
                return FileDownloader.this.getHeader(res.getHeaders(), name);
            }

            @Override
            public void cancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65958).isSupported) {
                    return;
                }
                // Cancel does nothing if no call was made; an IOException from cancelling is
                // printed, not thrown.
                if (apiResponse != null) {
                    try {
                        // keeps the IOException handler valid whether or not cancel() declares it
                        if (false) {
                            throw (IOException) null;
                        }
                        apiResponse.cancel();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public int getResponseCode() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65957);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                return res.getStatus();
            }

            // Left empty; the body is an in-memory byte array, so nothing is released here.
            @Override
            public void close() {
            }
        };
    }

    /**
     * Returns the value of the first header whose name matches ignoring case, e.g.
     * "content-length" finds "Content-Length"; returns null for a null list, an empty name or no
     * match.
     */
    private String getHeader(List<g.a.f0.b0.b> headerList, String name) {
        String value = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{headerList, name}, this, changeQuickRedirect, false, 65959);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (headerList != null && !TextUtils.isEmpty(name)) {
            Iterator<g.a.f0.b0.b> it = headerList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                g.a.f0.b0.b next = it.next();
                if (name.equalsIgnoreCase(next.name)) {
                    value = next.value;
                    break;
                }
            }
        }
        return value;
    }

}

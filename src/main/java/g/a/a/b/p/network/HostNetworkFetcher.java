/*
 * Turns a RequestConfig into a response body stream using the host's IHostNetwork, which is looked
 * up from ServiceLocator when the object is created. A GET converts the header map into
 * NameValuePair entries, runs the call and wraps the body bytes in an in-memory stream. Any other
 * method goes through doPost with the url, content type, headers and params. A failure is printed
 * and yields a null stream, and an empty method returns null without a request.
 */
package g.a.a.b.p.network;

import android.text.TextUtils;

import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.effect.panel.util.RequestConfig;
import app.net.codec.ResponseStreamProvider;
import app.live.base.model.NameValuePair;
import app.core.ServiceLocator;
import com.bytedance.android.livehostapi.foundation.depend.HostCall;
import app.live.room.config.StreamResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class HostNetworkFetcher implements ResponseStreamProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
  public IHostNetwork hostNetwork = ServiceLocator.getService(IHostNetwork.class);

  @Override
  public InputStream openStream(RequestConfig request) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 12027);
    if (proxy.isSupported) {
      return (InputStream) proxy.result;
    }
    InputStream inputStream = null;
    if (!TextUtils.isEmpty(request.method)) {
      // The match is case-sensitive: only the exact string "GET" takes this branch, so "get" goes
      // to doPost.
      if ("GET".equals(request.method)) {
        String url = request.url;
        Map<String, String> headers = request.headers;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{url, headers}, this, changeQuickRedirect, false, 12028);
        if (proxy2.isSupported) {
          inputStream = (InputStream) proxy2.result;
          return inputStream;
        }
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        // Null entries are skipped; a null or empty header map sends no headers.
        if (headers != null && headers.size() > 0) {
          for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry != null) {
              pairs.add(new NameValuePair(entry.getKey(), entry.getValue()));
            }
          }
        }
        try {
          HostCall<StreamResponse> response = hostNetwork.get(url, pairs);
          // A null call object leaves the result null. Otherwise the whole body is held in memory
          // as a byte array.
          if (response != null) {
            StreamResponse streamResponse = response.execute();
            inputStream = new ByteArrayInputStream(streamResponse.body);
          }
        } catch (Throwable t) {
          t.printStackTrace();
        }
      } else {
        String url = request.url;
        String contentType = request.contentType;
        Map<String, String> headers = request.headers;
        Map<String, Object> kvs = request.params;
        PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{url, contentType, headers, kvs}, this, changeQuickRedirect, false, 12029);
        if (proxy3.isSupported) {
          inputStream = (InputStream) proxy3.result;
        } else {
          try {
            // Params are passed through unchanged; doPost decides how to encode them for the
            // content type.
            inputStream = hostNetwork.doPost(url, contentType, headers, kvs);
          } catch (Throwable t) {
            t.printStackTrace();
          }
        }
      }
    }
    return inputStream;
  }
}

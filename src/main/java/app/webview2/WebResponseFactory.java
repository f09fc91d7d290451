/*
 * Builds a WebView resource response for a stream, with a wildcard Access-Control-Allow-Origin
 * header and Content-Type set to the given MIME type. It returns null when the stream is null or
 * building the response throws.
 */
package app.webview2;

import android.webkit.WebResourceResponse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;
import java.util.HashMap;

public class WebResponseFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static WebResourceResponse createResponse(String mimeType, String encoding, InputStream inputStream) {
        WebResourceResponse webResourceResponse;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mimeType, encoding, inputStream}, null, changeQuickRedirect, true, 102633);
        if (proxy.isSupported) {
            return (WebResourceResponse) proxy.result;
        }
        if (inputStream == null) {
            return null;
        }
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Access-Control-Allow-Origin", "*");
            hashMap.put("Content-Type", mimeType);
            // Fonts use the constructor taking status 200 "OK" and headers together; other types
            // use the three-argument constructor and then set headers.
            if (!"font/ttf".equals(mimeType)) {
                webResourceResponse = new WebResourceResponse(mimeType, encoding, inputStream);
                webResourceResponse.setResponseHeaders(hashMap);
            } else {
                webResourceResponse = new WebResourceResponse(mimeType, encoding, 200, "OK", hashMap, inputStream);
            }
            return webResourceResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

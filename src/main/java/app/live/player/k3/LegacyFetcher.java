/*
 * Performs an HTTP GET through the INetworkService looked up from ServiceLocator. The given host
 * is sent as a single "host" name-value pair, and the outcome is wrapped in an HttpResponse. A
 * body that parses as JSON yields both the body text and the JSONObject. A body that fails to
 * parse yields the body, the formatted headers and the JSONException. Any other exception yields
 * only the error.
 */
package app.live.player.k3;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.fuse.api.HttpRequester;
import app.live.room.config.StreamResponse;
import app.live.base.model.NameValuePair;
import app.core.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LegacyFetcher implements HttpRequester {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpResponse post(String url, String post) {
        return null;
    }

    @Override
    public HttpResponse get(String address, String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{address, host}, this, changeQuickRedirect, false, 83095);
        if (result.isSupported) {
            return (HttpResponse) result.result;
        }
        HttpResponse.Builder builder = HttpResponse.newBuilder();
        IHostNetwork hostNetwork = ServiceLocator.getService(INetworkService.class);
        List<NameValuePair> hosts = new ArrayList<>();
        hosts.add(new NameValuePair("host", host));
        // Both stay null when the response or its body is null, so the built result then carries
        // no json, no body and no error.
        JSONObject json = null;
        String rawResponse = null;
        try {
            StreamResponse response = hostNetwork.get(address, hosts).execute();
            String headers = null;
            try {
                if (response != null && response.body != null) {
                    rawResponse = new String(response.body);
                    // Headers reach the builder only on the parse-failure path; a successful parse
                    // does not set them.
                    headers = formatHeaders(response.headers);
                    json = new JSONObject(rawResponse);
                }
            } catch (JSONException e) {
                builder.body = rawResponse;
                builder.headers = headers;
                builder.error = e;
                return builder.build();
            }

        } catch (Exception e){
            builder.error = e;
            return builder.build();
        }

        builder.json = json;
        builder.body = rawResponse;
        return builder.build();
    }

    /**
     * Writes one "name: value" line per pair, so (a,1),(b,2) gives "a: 1\nb: 2\n". A null list
     * gives null and an empty list gives "".
     */
    public final String formatHeaders(List<NameValuePair> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 83096);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (headers == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (NameValuePair header : headers) {
            builder.append(header.getName());
            builder.append(": ");
            builder.append(header.getValue());
            builder.append("\n");
        }
        return builder.toString();
    }
}

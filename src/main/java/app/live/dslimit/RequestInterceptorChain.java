package app.live.dslimit;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.base.model.NameValuePair;
import app.network.api.NetworkApi;

/**
 * The live SDK's shared request rewriting: every request of its clients passes, before it is
 * sent, through the {@link NetworkApi}s added here, in the order they were added (each may swap
 * the URL or the headers, e.g. to limit or re-route traffic). With none added, requests go out
 * unchanged. Installed as the first interceptor of the live clients (NetworkManager) and handed
 * to code that rewrites requests itself (NetworkApiProvider).
 */
public class RequestInterceptorChain implements g.a.f0.d0.a, NetworkApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile RequestInterceptorChain instance;

    private final List<NetworkApi> apis = new CopyOnWriteArrayList<>();

    public static RequestInterceptorChain getInstance() {
        if (instance == null) {
            synchronized (RequestInterceptorChain.class) {
                if (instance == null) {
                    instance = new RequestInterceptorChain();
                }
            }
        }
        return instance;
    }

    public void add(NetworkApi api) {
        if (api != null && api != this) {
            apis.add(api);
        }
    }

    public void remove(NetworkApi api) {
        apis.remove(api);
    }

    @Override
    public void putCommonParams(Map<String, String> map) {
        for (NetworkApi api : apis) {
            api.putCommonParams(map);
        }
    }

    /** Runs request through each added api; an api that answers null leaves the request as it was. */
    @Override
    public ApiRequest sendRequest(ApiRequest request) {
        ApiRequest current = request;
        for (NetworkApi api : apis) {
            ApiRequest next = api.sendRequest(current);
            if (next != null) {
                current = next;
            }
        }
        return current;
    }

    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        g.a.f0.b0.c request = chain.request();
        if (apis.isEmpty() || request == null) {
            return chain.a(request);
        }
        List<NameValuePair> pairs = new ArrayList<>();
        List<g.a.f0.b0.b> headers = request.getHeaders();
        if (headers != null) {
            for (g.a.f0.b0.b header : headers) {
                pairs.add(new NameValuePair(header.getName(), header.getValue()));
            }
        }
        ApiRequest rewritten = sendRequest(new ApiRequest(request.getUrl(), pairs));
        if (rewritten != null) {
            List<g.a.f0.b0.b> newHeaders = new ArrayList<>();
            if (rewritten.headers != null) {
                for (NameValuePair pair : rewritten.headers) {
                    newHeaders.add(new g.a.f0.b0.b(pair.name, pair.value));
                }
            }
            String url = rewritten.url != null ? rewritten.url : request.getUrl();
            request = request.g(url, newHeaders);
        }
        return chain.a(request);
    }
}

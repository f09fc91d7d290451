package app.download.task;

import com.ss.android.common.util.NetworkUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Address steps of the request pipeline: resolving a request's host (the app's host mapping),
 * upgrading to https, building the verified address, and recording hosts reached over http.
 */
public class TaskUtils {
    public static final Set<String> httpHosts = ConcurrentHashMap.newKeySet();
    public static final Set<String> downgradedHosts = ConcurrentHashMap.newKeySet();

    public static String resolveUrl(String url) {
        String target = NetworkUtils.filterUrl(url);
        return target != null ? target : url;
    }

    public static String resolveUrl(String url, DownloadTag tag) {
        return resolveUrl(url);
    }

    public static void recordHost(String host, String path, boolean downgraded) {
        if (host == null) {
            return;
        }
        (downgraded ? downgradedHosts : httpHosts).add(path == null ? host : host + path);
    }

    public static String toSecureUrl(String url, boolean secure) {
        if (secure && url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    public static String buildUrl(String url, boolean secure, List<g.a.f0.b0.b> headers) {
        return secure ? toSecureUrl(url, true) : url;
    }
}

package app.crash.tasks;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The crash SDK's HTTP client: one request, its answer as a NetResponse. */
public final class NetClient {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private NetClient() {
    }

    /** The url with the parameters added to its query. */
    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Sends the request (a body only for methods other than GET). {@code encoding} is sent as the
     * body's Content-Encoding; the last two flags (encrypt, retry on other hosts) are not used by
     * this client. A network failure gives status 207, which NetResponse counts as a failure.
     */
    public static NetResponse request(String url, byte[] body, String contentType, String encoding, String method,
                                      boolean encrypt, boolean retry) {
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if ("GET".equalsIgnoreCase(method) || body == null) {
                builder.method(method, null);
            } else {
                builder.method(method, RequestBody.create(body, contentType != null ? MediaType.parse(contentType) : null));
                if (encoding != null) {
                    builder.header("Content-Encoding", encoding);
                }
            }
            try (Response response = CLIENT.newCall(builder.build()).execute()) {
                ResponseBody responseBody = response.body();
                return new NetResponse(response.code(), responseBody != null ? responseBody.bytes() : new byte[0]);
            }
        } catch (IOException | RuntimeException e) {
            return new NetResponse(207, e);
        }
    }
}

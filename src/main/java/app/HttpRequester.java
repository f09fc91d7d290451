package app;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the HTTP DNS query of app.dns.DnsResolveTask: a GET of the url, whose answer is a JSON
 * object. The result carries the parsed JSON, or the exception that stopped it: an IOException for
 * the network, a JSONException for a body that does not parse, any other for a response that was
 * not successful.
 */
public class HttpRequester {

    public static final class HttpResponse {
        public JSONObject json;
        public Exception exception;
        /** The raw body, kept for the error report of a body that does not parse. */
        public String body;
        /** The response headers as text, kept for the same report. */
        public String header;
    }

    private final OkHttpClient client;

    public HttpRequester() {
        this(new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build());
    }

    public HttpRequester(OkHttpClient client) {
        this.client = client;
    }

    /** {@code server} is the DNS server's host name, sent as the request's Host header. */
    public HttpResponse request(String url, String server) {
        HttpResponse result = new HttpResponse();
        Request.Builder builder = new Request.Builder().url(url).get();
        if (server != null && !server.isEmpty()) {
            builder.header("Host", server);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            result.header = response.headers().toString();
            ResponseBody responseBody = response.body();
            result.body = responseBody != null ? responseBody.string() : null;
            if (!response.isSuccessful()) {
                result.exception = new Exception("response code " + response.code());
                return result;
            }
            result.json = new JSONObject(result.body != null ? result.body : "");
        } catch (IOException | JSONException e) {
            result.exception = e;
        } catch (RuntimeException e) {
            // A malformed url is refused by the request builder.
            result.exception = e;
        }
        return result;
    }
}
